/*
 * Forwards a dialog button press to UpdateHuiyuanNote's close method; which button fired and the
 * dialog itself are ignored.
 */
package com.example.mls.mdspaipan.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the screen.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final UpdateHuiyuanNote note;

    DialogDismissListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        note.close();
    }
}
