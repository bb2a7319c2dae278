/*
 * Dialog button handler that saves the current sample on the owning SampleShow for any button
 * index; dialog and which are ignored.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SampleShowSaveDialogListener implements DialogInterface.OnClickListener{
    final SampleShow owner;
    SampleShowSaveDialogListener(SampleShow sampleShow){this.owner=sampleShow;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveSample();
    }
}
