/*
 * Handles a click in the year picker list opened by showYearPicker. The shown text and
 * selectedYear are set together, so onStartClick and the day picker see the same year.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

/**
 * Year list click: shows the chosen entry, stores it as a number and closes the popup.
 */
class MainActivityYearItemListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    
    MainActivityYearItemListener(MainActivity activity) {
        mainActivity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes yearOptions, the same array showYearPicker gave the list.
        String value = mainActivity.yearOptions[position].toString();
        mainActivity.yearText.setText(value);
        // Each entry must be numeric after trimming, or parseInt throws NumberFormatException.
        mainActivity.selectedYear = Integer.parseInt(value.trim());
        
        // The dismiss is skipped when no dialog was recorded.
        if (mainActivity.yearPopup != null) {
            mainActivity.yearPopup.dismiss();
        }
    }
}
