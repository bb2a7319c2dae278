/*
 * Mirrors the shishen checkbox into GlobalSettings.tenGodChart when it is toggled. onStartClick
 * does not read this box, so the flag keeps its earlier value until the box is toggled.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityShishenListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityShishenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.tenGodChart = true;
        } else {
            GlobalSettings.tenGodChart = false;
        }
    }
}
