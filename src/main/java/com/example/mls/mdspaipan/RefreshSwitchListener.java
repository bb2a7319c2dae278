package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.AppConfig;

class RefreshSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    RefreshSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppConfig.refreshing = true;
        } else {
            AppConfig.refreshing = false;
        }
    }
}
