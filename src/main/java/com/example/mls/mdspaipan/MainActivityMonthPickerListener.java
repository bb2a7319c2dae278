/*
 * Forwards a click on the month field to MainActivity.showMonthPicker, using the activity
 * reference stored at construction.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainActivityMonthPickerListener implements View.OnClickListener {
    final MainActivity mainActivity;
    
    MainActivityMonthPickerListener(MainActivity activity) {
        this.mainActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        mainActivity.showMonthPicker();
    }
}
