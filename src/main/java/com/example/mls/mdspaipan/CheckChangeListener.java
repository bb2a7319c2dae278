package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{        final MainActivity activity;
        CheckChangeListener(MainActivity act){activity=act;}
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked == true){

                GlobalSettings.dateFilterEnabled=true;
                activity.enableDateFilter();
                GlobalSettings.notifyEnabled=false;
            }else{

                GlobalSettings.dateFilterEnabled=false;
                activity.disableDateFilter();
            }
        }
    }
