/*
 * Applies a tap in the month list: it shows the option, stores it as the selected month, calls
 * onMonthSelected and closes the popup.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

class MainActivityMonthItemListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    
    MainActivityMonthItemListener(MainActivity activity) {
        mainActivity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String value = mainActivity.monthOptions[position].toString();
        mainActivity.monthText.setText(value);
        // Trimming lets a padded label such as " 7" parse to 7; text that is not a plain number
        // throws NumberFormatException.
        mainActivity.selectedMonth = Integer.parseInt(value.trim());
        mainActivity.onMonthSelected();
        
        if (mainActivity.monthPopup != null) {
            mainActivity.monthPopup.dismiss();
        }
    }
}
