package com.example.mls.mdspaipan;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

    class CheckClearTextListener implements CompoundButton.OnCheckedChangeListener{        final MainActivity activity;
        CheckClearTextListener(MainActivity act){activity=act;}
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked == true){

                GlobalSettings.notifyEnabled=true;
            }else{

                GlobalSettings.notifyEnabled=false;
                activity.startDateText.setText("");
                activity.endDateText.setText("");
            }
        }
    }
