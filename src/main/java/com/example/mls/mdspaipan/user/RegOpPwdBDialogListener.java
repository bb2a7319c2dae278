package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class RegOpPwdBDialogListener implements DialogInterface.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdBDialogListener(RegOpPwd o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.closeActivity();
    }
}
