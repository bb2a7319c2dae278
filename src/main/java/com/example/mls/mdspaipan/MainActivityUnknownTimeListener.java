/*
 * Mirrors the unknown-time checkbox into GlobalSettings.hourUnknown when it is toggled.
 * onStartClick reads the box again before opening a chart, so both paths write the same flag.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityUnknownTimeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityUnknownTimeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.hourUnknown = true;
        } else {
            GlobalSettings.hourUnknown = false;
        }
    }
}
