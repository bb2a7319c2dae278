package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewRDialogListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewRDialogListener(SelfView o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveSex();
    }
}
