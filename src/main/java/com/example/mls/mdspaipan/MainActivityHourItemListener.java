package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.user.GlobalSettings;

/**
 * Hour list click: looks up the entry at the clicked position and stores it as a number.
 */
class MainActivityHourItemListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    
    MainActivityHourItemListener(MainActivity activity) {
        mainActivity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The options are rebuilt from the current day, month and both global flags. These must
        // match the arguments that filled the list, or the position selects a different entry.
        String value = mainActivity.getHourOptions(mainActivity.selectedDay, mainActivity.selectedMonth, GlobalSettings.vibrateEnabled,
                GlobalSettings.loggedIn)[position].toString();
        
        mainActivity.hourText.setText(value);
        mainActivity.selectedHour = Integer.parseInt(value.trim());
        
        if (mainActivity.hourPopup != null) {
            mainActivity.hourPopup.dismiss();
        }
    }
}
