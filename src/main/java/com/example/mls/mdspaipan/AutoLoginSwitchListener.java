package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.AppConfig;

class AutoLoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    AutoLoginSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppConfig.autoLogin = true;
        } else {
            AppConfig.autoLogin = false;
        }
    }
}
