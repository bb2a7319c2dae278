package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class SelfOpFormDialogNoOp implements DialogInterface.OnClickListener {
    final SelfOpForm form;
    SelfOpFormDialogNoOp(SelfOpForm f){form=f;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
