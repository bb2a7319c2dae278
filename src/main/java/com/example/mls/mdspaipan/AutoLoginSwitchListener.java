package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class AutoLoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    AutoLoginSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.autoLogin = true;
        } else {
            GlobalSettings.autoLogin = false;
        }
    }
}
