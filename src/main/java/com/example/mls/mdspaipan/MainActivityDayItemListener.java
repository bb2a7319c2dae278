package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

/**
 * Day list click: shows the chosen entry, stores it as a number and closes the popup.
 */
class MainActivityDayItemListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    
    MainActivityDayItemListener(MainActivity activity) {
        mainActivity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String value = mainActivity.dayOptions[position].toString();
        mainActivity.dayText.setText(value);
        // Each entry must be numeric after trimming, or parseInt throws NumberFormatException.
        mainActivity.selectedDay = Integer.parseInt(value.trim());
        
        if (mainActivity.dayPopup != null) {
            mainActivity.dayPopup.dismiss();
        }
    }
}
