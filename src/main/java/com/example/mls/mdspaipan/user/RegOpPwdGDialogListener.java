package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class RegOpPwdGDialogListener implements DialogInterface.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdGDialogListener(RegOpPwd o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openLogin();
    }
}
