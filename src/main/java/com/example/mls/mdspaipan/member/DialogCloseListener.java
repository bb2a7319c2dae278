/*
 * Dialog click listener that ignores both the dialog and which button fired, and always calls
 * close on the UpdateHuiyuanNote it was built with.
 */
package com.example.mls.mdspaipan.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the screen.
 */
class DialogCloseListener implements DialogInterface.OnClickListener {

    final UpdateHuiyuanNote note;

    DialogCloseListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the screen, the same action as DialogDismissListener and UpdateBackClickListener.
        note.close();
    }
}
