/*
 * Writes the sex chosen in BzTimeInput's radio group straight into GlobalSettings.sex, using 1 for
 * male and 0 otherwise, so later readers take it from the global rather than from the screen.
 */
package com.example.mls.mdspaipan.user;

import android.widget.RadioGroup;

class TimeInputSexCheckListener implements RadioGroup.OnCheckedChangeListener {
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only maleButton maps to 1; any other id, including -1 after a cleared group, maps to 0.
        if (checkedId == owner.maleButton.getId()) {
            GlobalSettings.sex = 1;
        } else {
            GlobalSettings.sex = 0;
        }
    }

    final BzTimeInput owner;

    TimeInputSexCheckListener(BzTimeInput input) {
        owner = input;
    }
}
