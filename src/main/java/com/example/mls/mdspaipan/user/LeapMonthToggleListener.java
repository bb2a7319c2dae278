/*
 * Copies the switch's checked state into GlobalSettings.leapMonth on every change, true when
 * checked and false otherwise; the BzTimeInput it is built with is kept as owner.
 */
package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

/**
 * Mirrors the switch into a static flag that every screen reads at once; nothing here persists it.
 */
class LeapMonthToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.leapMonth = true;
        } else {
            GlobalSettings.leapMonth = false;
        }

    }

    final BzTimeInput owner;

    LeapMonthToggleListener(BzTimeInput input) {
        owner = input;
    }
}
