package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SampleShowDialogGListener implements DialogInterface.OnClickListener{
    final SampleShow owner;
    SampleShowDialogGListener(SampleShow o){this.owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveSample();
    }
}
