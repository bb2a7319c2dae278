/*
 * Mirrors the zaowan checkbox into GlobalSettings.zaowanZi when it is toggled. onStartClick reads
 * the box again and writes the same flag before a chart is shown.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivityZaowanListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivityZaowanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.zaowanZi = true;
        } else {
            GlobalSettings.zaowanZi = false;
        }
    }
}
