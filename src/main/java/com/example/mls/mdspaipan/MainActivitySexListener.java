/*
 * Sets GlobalSettings.sex from the sex radio group: 1 when the male button is checked and 0 for
 * any other id, the same values onStartClick writes.
 */
package com.example.mls.mdspaipan;

import android.widget.RadioGroup;

import com.example.mls.mdspaipan.user.GlobalSettings;

class MainActivitySexListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainActivitySexListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.activity.maleRadioButton.getId()) {
            GlobalSettings.sex = 1;
        } else {
            GlobalSettings.sex = 0;
        }
    }
}
