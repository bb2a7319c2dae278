/*
 * Keeps GlobalSettings.solarInput in step with BzTimeInput's calendar radio group, and hides or
 * shows that screen's option panel to match, refreshing the panel's options each time it
 * reappears.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.RadioGroup;

class TimeInputCalendarCheckListener implements RadioGroup.OnCheckedChangeListener {
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking solarButton hides the option panel; any other choice shows it again.
        if (checkedId == owner.solarButton.getId()) {
            GlobalSettings.solarInput = true;
            owner.optionLayout.setVisibility(View.GONE);
        } else {
            GlobalSettings.solarInput = false;
            owner.optionLayout.setVisibility(View.VISIBLE);
            // Runs after the panel is made visible, so the refresh fills a layout already on
            // screen.
            owner.refreshOptions();
        }
    }

    /**
     * Read on every change for solarButton, optionLayout and refreshOptions, so those fields must
     * be set before the group can fire.
     */
    final BzTimeInput owner;

    TimeInputCalendarCheckListener(BzTimeInput input) {
        owner = input;
    }
}
