package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.openUpdatePwd; the clicked view is ignored.
 */
class SelfViewBClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewBClickListener(SelfView o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.openUpdatePwd();
    }
}
