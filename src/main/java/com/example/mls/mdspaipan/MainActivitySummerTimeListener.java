/*
 * Mirrors the summer-time checkbox into GlobalSettings.summerTime when it is toggled. onStartClick
 * reads the box again and writes the same flag before a chart opens.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivitySummerTimeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivitySummerTimeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.summerTime = true;
        } else {
            GlobalSettings.summerTime = false;
        }
    }
}
