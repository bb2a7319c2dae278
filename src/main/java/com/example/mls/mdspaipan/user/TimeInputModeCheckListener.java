package com.example.mls.mdspaipan.user;

import android.widget.RadioGroup;

class TimeInputModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only maleButton maps to 1; any other id, including -1 after a cleared group, maps to 0.
        if (checkedId == owner.maleButton.getId()) {
            GlobalSettings.screenHeight = 1;
        } else {
            GlobalSettings.screenHeight = 0;
        }
    }

    final BzTimeInput owner;

    TimeInputModeCheckListener(BzTimeInput input) {
        owner = input;
    }
}
