/*
 * Dialog button handler that closes the owning ResetPwdNext whatever button index arrives; neither
 * the dialog nor which is read.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class ResetPwdNextCloseDialogListener implements DialogInterface.OnClickListener {
    final ResetPwdNext owner;
    ResetPwdNextCloseDialogListener(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.closeActivity();
    }
}
