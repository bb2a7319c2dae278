/*
 * Holds the SampleShow fixed at construction and relays each tap to its close step, keeping no
 * state between clicks.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SampleShow.close; the clicked view is ignored.
 */
class SampleShowCloseClickListener implements View.OnClickListener{
    final SampleShow owner;
    SampleShowCloseClickListener(SampleShow sampleShow){this.owner=sampleShow;}

    @Override
    public void onClick(View myView) {
        owner.close();
    }
}
