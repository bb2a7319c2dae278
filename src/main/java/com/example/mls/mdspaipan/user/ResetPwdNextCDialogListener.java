package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class ResetPwdNextCDialogListener implements DialogInterface.OnClickListener {
    final ResetPwdNext owner;
    ResetPwdNextCDialogListener(ResetPwdNext o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.closeActivity();
    }
}
