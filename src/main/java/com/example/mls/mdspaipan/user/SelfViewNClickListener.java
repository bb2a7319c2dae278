package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showUcityDialog; the clicked view is ignored.
 */
class SelfViewNClickListener implements View.OnClickListener{
final SelfView owner;
SelfViewNClickListener(SelfView o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.showUcityDialog();
    }
}
