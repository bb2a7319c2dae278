package com.example.mls.mdspaipan;

import android.widget.RadioGroup;

import com.example.mls.mdspaipan.user.GlobalSettings;

class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.activity.modeRadioButton.getId()) {
            GlobalSettings.screenHeight = 1;
        } else {
            GlobalSettings.screenHeight = 0;
        }
    }
}
