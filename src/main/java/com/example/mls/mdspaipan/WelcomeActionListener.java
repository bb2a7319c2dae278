package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class WelcomeActionListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    WelcomeActionListener(WelcomeActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
