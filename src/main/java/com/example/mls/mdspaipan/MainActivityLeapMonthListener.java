/*
 * Mirrors the leap-month checkbox into GlobalSettings.leapMonth. refreshLeapMonth unchecks the box
 * when the month has no leap month, so this listener also clears the flag then.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityLeapMonthListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityLeapMonthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.leapMonth = true;
        } else {
            GlobalSettings.leapMonth = false;
        }
    }
}
