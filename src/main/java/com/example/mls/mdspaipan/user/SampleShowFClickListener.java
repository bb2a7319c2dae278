package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SampleShow.showSaveDialog; the clicked view is ignored.
 */
class SampleShowFClickListener implements View.OnClickListener{
    final SampleShow owner;
    SampleShowFClickListener(SampleShow o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.showSaveDialog();
    }
}
