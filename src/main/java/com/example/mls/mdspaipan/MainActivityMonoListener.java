/*
 * Mirrors the mono checkbox into GlobalSettings.blackWhite when it is toggled. onStartClick does
 * not read this box, so this listener is the screen's only writer of the flag.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityMonoListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityMonoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.blackWhite = true;
        } else {
            GlobalSettings.blackWhite = false;
        }
    }
}
