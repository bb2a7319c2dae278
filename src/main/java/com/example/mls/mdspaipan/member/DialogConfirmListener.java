/*
 * Forwards a dialog button press to UpdateHuiyuanNote's openSelfOpForm; which button fired and the
 * dialog itself are ignored.
 */
package com.example.mls.mdspaipan.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that opens the self-op form.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    final UpdateHuiyuanNote note;

    DialogConfirmListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        note.openSelfOpForm();
    }
}
