/*
 * Dialog button handler holding the SampleShow set at construction; it shares its save target with
 * the other save listener and keeps no state.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SampleShowSaveOwnDialogListener implements DialogInterface.OnClickListener{
    final SampleShow owner;
    SampleShowSaveOwnDialogListener(SampleShow sampleShow){this.owner=sampleShow;}

    /**
     * Saves for any button index; same target as SampleShowSaveDialogListener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {owner.saveSample();
    }
}
