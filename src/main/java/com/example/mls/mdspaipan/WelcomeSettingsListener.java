/*
 * Dialog button handler that calls WelcomeActivity.openAppSettings whatever the button index is.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class WelcomeSettingsListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    WelcomeSettingsListener(WelcomeActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
