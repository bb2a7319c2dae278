package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showUnameDialog; the clicked view is ignored.
 */
class SelfViewIClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewIClickListener(SelfView o){this.owner=o;}

    @Override
    public void onClick(View v) {
        owner.showUnameDialog();
    }
}
