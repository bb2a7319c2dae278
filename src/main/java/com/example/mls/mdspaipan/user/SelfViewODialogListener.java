package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewODialogListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewODialogListener(SelfView o){this.owner=o;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveUcity();
    }
}
