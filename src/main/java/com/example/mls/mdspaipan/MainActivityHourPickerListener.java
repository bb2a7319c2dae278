package com.example.mls.mdspaipan;

import android.view.View;

/**
 * Opens the main screen's hour picker on click.
 */
class MainActivityHourPickerListener implements View.OnClickListener {
    final MainActivity mainActivity;
    
    MainActivityHourPickerListener(MainActivity activity) {
        this.mainActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        mainActivity.showHourPicker();
    }
}
