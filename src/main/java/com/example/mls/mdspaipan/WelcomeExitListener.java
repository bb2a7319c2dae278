/*
 * Dialog button handler that finishes WelcomeActivity when pressed, whichever dialog or button
 * index triggered it.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class WelcomeExitListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    WelcomeExitListener(WelcomeActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
