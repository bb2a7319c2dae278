/*
 * Keeps GlobalSettings.solarInput and the leap-month row in step with the calendar radio group.
 * Choosing lunar also rechecks whether the selected month has a leap month and clamps the day.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.RadioGroup;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityCalendarListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityCalendarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the solar button counts as lunar.
        if (checkedId == this.activity.solarRadioButton.getId()) {
            GlobalSettings.solarInput = true;
            this.activity.leapMonthView.setVisibility(View.GONE);
            return;
        }
        GlobalSettings.solarInput = false;
        this.activity.leapMonthView.setVisibility(View.VISIBLE);
        this.activity.refreshLeapMonth();
    }
}
