package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.AppConfig;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SoundSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppConfig.soundEnabled = true;
        } else {
            AppConfig.soundEnabled = false;
        }
    }
}
