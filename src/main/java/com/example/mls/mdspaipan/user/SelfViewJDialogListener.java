package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewJDialogListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewJDialogListener(SelfView o){this.owner=o;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveUname();
    }
}
