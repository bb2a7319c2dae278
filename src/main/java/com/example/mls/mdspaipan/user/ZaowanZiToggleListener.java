/*
 * Copies a switch's checked state into the static GlobalSettings.zaowanZi on every change, so code
 * that reads the flag later sees the last position.
 */
package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

/**
 * Writes the switch state straight into a shared static flag; it is not saved anywhere here.
 */
class ZaowanZiToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Either branch leaves the flag equal to isChecked.
        if (isChecked) {
            GlobalSettings.zaowanZi = true;
        } else {
            GlobalSettings.zaowanZi = false;
        }

    }

    final BzTimeInput owner;

    ZaowanZiToggleListener(BzTimeInput input) {
        owner = input;
    }
}
