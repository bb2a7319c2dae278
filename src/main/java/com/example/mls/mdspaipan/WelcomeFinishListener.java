/*
 * Dialog button handler that closes WelcomeActivity via finish(), whichever dialog or button index
 * triggered it.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class WelcomeFinishListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    WelcomeFinishListener(WelcomeActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
