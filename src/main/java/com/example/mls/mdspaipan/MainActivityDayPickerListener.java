/*
 * Forwards a click on the day field to MainActivity.showDayPicker, using the activity reference
 * stored at construction.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainActivityDayPickerListener implements View.OnClickListener {
    final MainActivity mainActivity;
    
    MainActivityDayPickerListener(MainActivity activity) {
        this.mainActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        mainActivity.showDayPicker();
    }
}
