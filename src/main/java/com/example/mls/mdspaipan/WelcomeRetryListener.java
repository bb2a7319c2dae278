/*
 * Dialog button handler that asks WelcomeActivity to request its permissions again, ignoring the
 * dialog and button index.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class WelcomeRetryListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    WelcomeRetryListener(WelcomeActivity act){activity=act;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions();
    }
}
