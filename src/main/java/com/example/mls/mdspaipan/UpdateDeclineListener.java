/*
 * Dialog button handler for the update prompt's decline button: closes any progress dialog and
 * notifies the update listener.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class UpdateDeclineListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;
    UpdateDeclineListener(UpdateChecker checker){updater=checker;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.dismissAndDecline();
    }
}
