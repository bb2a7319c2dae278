package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SampleShow.resetBusy; the clicked view is ignored.
 */
class SampleShowAClickListener implements View.OnClickListener{
    final SampleShow owner;
    SampleShowAClickListener(SampleShow o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.resetBusy();
    }
}
