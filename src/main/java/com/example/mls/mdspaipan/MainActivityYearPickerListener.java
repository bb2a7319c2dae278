/*
 * Click handler on the year field that asks MainActivity to open its year picker, which keeps the
 * returned dialog in yearPopup.
 */
package com.example.mls.mdspaipan;

import android.view.View;

/**
 * Opens the main screen's year picker on click.
 */
class MainActivityYearPickerListener implements View.OnClickListener {
    final MainActivity mainActivity;
    
    MainActivityYearPickerListener(MainActivity activity) {
        this.mainActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        mainActivity.showYearPicker();
    }
}
