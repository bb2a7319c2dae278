package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.user.GlobalSettings;

/**
 * Day list click: looks up the entry at the clicked position and stores it as a number.
 */
class MainActivityDayItemListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    
    MainActivityDayItemListener(MainActivity activity) {
        mainActivity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The options are rebuilt from the current year, month and both global flags. These must
        // match the arguments that filled the list, or the position selects a different entry.
        String value = mainActivity.getDayOptions(mainActivity.selectedYear, mainActivity.selectedMonth, GlobalSettings.solarInput,
                GlobalSettings.leapMonth)[position].toString();
        
        mainActivity.dayText.setText(value);
        mainActivity.selectedDay = Integer.parseInt(value.trim());
        
        if (mainActivity.dayPopup != null) {
            mainActivity.dayPopup.dismiss();
        }
    }
}
