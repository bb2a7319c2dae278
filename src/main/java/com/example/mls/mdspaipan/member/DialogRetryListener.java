package com.example.mls.mdspaipan.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the screen.
 */
class DialogRetryListener implements DialogInterface.OnClickListener {

    final UpdateHuiyuanNote note;

    DialogRetryListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the screen, the same action as DialogDismissListener and ConfirmClickListener.
        note.close();
    }
}
