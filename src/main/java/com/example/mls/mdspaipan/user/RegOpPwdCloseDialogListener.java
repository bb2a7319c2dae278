/*
 * Dialog button handler for the registration-success dialog's cancel button. It ignores which
 * button and the dialog, and only closes the screen.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class RegOpPwdCloseDialogListener implements DialogInterface.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdCloseDialogListener(RegOpPwd regOpPwd){this.owner=regOpPwd;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.closeActivity();
    }
}
