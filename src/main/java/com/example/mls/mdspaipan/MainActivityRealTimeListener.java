/*
 * Shows or hides the true-solar-time panel with its checkbox and mirrors the state into
 * GlobalSettings.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

    class MainActivityRealTimeListener implements CompoundButton.OnCheckedChangeListener{        final MainActivity activity;
        MainActivityRealTimeListener(MainActivity act){activity=act;}
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked == true){

                GlobalSettings.trueSolarTime=true;
                activity.showRealTimeOptions();
                // showRealTimeOptions has already unchecked the longitude box. The flag is also
                // cleared here because a box that was already unchecked fires no change event.
                GlobalSettings.trueSolarByLongitude=false;
            }else{

                GlobalSettings.trueSolarTime=false;
                activity.hideRealTimeOptions();
            }
        }
    }
