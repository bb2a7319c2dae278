/*
 * Dialog button handler that, whichever button is pressed, calls the owner's startUpgradeActivity
 * with the activity captured at construction.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
    final MemberAuth owner;
    final Activity activity;

    RetryDialogClickListener(MemberAuth owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startUpgradeActivity(activity);
    }
}
