package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class ResetPwdNextHDialogListener implements DialogInterface.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextHDialogListener(ResetPwdNext o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openUpdatePwd();
    }
}
