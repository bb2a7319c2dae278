package com.example.mls.mdspaipan;

import android.widget.RadioGroup;

import com.example.mls.mdspaipan.Us.AppConfig;

class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.activity.modeRadioButton.getId()) {
            AppConfig.screenHeight = 1;
        } else {
            AppConfig.screenHeight = 0;
        }
    }
}
