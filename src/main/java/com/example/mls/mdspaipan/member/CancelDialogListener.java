/*
 * Gives a dialog button an empty click handler, so pressing it changes no state and leaves any
 * closing to the dialog itself.
 */
package com.example.mls.mdspaipan.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final UpdateHuiyuanNote note;

    CancelDialogListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
