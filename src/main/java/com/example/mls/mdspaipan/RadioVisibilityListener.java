package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.RadioGroup;

import com.example.mls.mdspaipan.user.GlobalSettings;

class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.activity.vibrateRadioButton.getId()) {
            GlobalSettings.vibrateEnabled = true;
            this.activity.extraOptionsView.setVisibility(View.GONE);
            return;
        }
        GlobalSettings.vibrateEnabled = false;
        this.activity.extraOptionsView.setVisibility(View.VISIBLE);
        this.activity.refreshExtraOptions();
    }
}
