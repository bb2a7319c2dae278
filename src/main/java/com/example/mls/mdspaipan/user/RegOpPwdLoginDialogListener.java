/*
 * Handler for the success dialog's login button. openLogin starts ULogin and then finishes
 * RegOpPwd.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class RegOpPwdLoginDialogListener implements DialogInterface.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdLoginDialogListener(RegOpPwd regOpPwd){this.owner=regOpPwd;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openLogin();
    }
}
