/*
 * Holds the SampleShow fixed at construction; a tap only asks for the save prompt, and this class
 * writes nothing itself.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SampleShow.showSaveDialog; the clicked view is ignored.
 */
class SampleShowSaveClickListener implements View.OnClickListener{
    final SampleShow owner;
    SampleShowSaveClickListener(SampleShow sampleShow){this.owner=sampleShow;}

    @Override
    public void onClick(View myView) {
        owner.showSaveDialog();
    }
}
