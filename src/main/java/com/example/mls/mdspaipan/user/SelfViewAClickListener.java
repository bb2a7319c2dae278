package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.close; the clicked view is ignored.
 */
class SelfViewAClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewAClickListener(SelfView o){this.owner=o;}

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
