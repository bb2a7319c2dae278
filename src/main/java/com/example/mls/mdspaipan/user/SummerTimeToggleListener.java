/*
 * Copies the switch's checked state into GlobalSettings.summerTime on every change, true when on
 * and false when off; nothing on the owner screen is touched here.
 */
package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

/**
 * The static lock flag follows the switch directly, so all readers see the change at once.
 */
class SummerTimeToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.summerTime = true;
        } else {
            GlobalSettings.summerTime = false;
        }

    }

    final BzTimeInput owner;

    SummerTimeToggleListener(BzTimeInput input) {
        owner = input;
    }
}
