package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showSexDialog; the clicked view is ignored.
 */
class SelfViewQClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewQClickListener(SelfView o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.showSexDialog();
    }
}
