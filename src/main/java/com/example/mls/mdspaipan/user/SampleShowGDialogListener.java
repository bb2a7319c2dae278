package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SampleShowGDialogListener implements DialogInterface.OnClickListener{
    final SampleShow owner;
    SampleShowGDialogListener(SampleShow o){this.owner=o;}

    /**
     * Saves for any button index; same target as SampleShowDialogGListener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {owner.saveSample();
    }
}
