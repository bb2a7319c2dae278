/*
 * Dialog button handler with an empty click action, so pressing the button only lets the dialog
 * close as usual.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DialogNoOpListener(MainActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
