/*
 * Dialog button handler that opens password update on the owning ResetPwdNext, whatever button
 * index it receives; the dialog itself is not read.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class ResetPwdNextUpdatePwdDialogListener implements DialogInterface.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextUpdatePwdDialogListener(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openUpdatePwd();
    }
}
