/*
 * Tracks whether true solar time uses a typed longitude. Unchecking clears the longitude and place
 * fields, so stale text is not carried into the chart. showRealTimeOptions unchecks the box
 * whenever the panel opens.
 */
package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

    class MainActivityLongitudeListener implements CompoundButton.OnCheckedChangeListener{        final MainActivity activity;
        MainActivityLongitudeListener(MainActivity act){activity=act;}
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked == true){

                GlobalSettings.trueSolarByLongitude=true;
            }else{

                GlobalSettings.trueSolarByLongitude=false;
                activity.longitudeText.setText("");
                activity.placeText.setText("");
            }
        }
    }
