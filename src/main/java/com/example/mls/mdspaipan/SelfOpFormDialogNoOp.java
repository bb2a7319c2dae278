/*
 * Dialog button handler for SelfOpForm whose click does nothing, so pressing it only lets the
 * dialog close.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class SelfOpFormDialogNoOp implements DialogInterface.OnClickListener {
    final SelfOpForm form;
    SelfOpFormDialogNoOp(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
