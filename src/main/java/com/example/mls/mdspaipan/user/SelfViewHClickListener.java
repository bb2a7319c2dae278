package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showAgeDialog; the clicked view is ignored.
 */
class SelfViewHClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewHClickListener(SelfView o){this.owner=o;}

    @Override
    public void onClick(View v) {
        owner.showAgeDialog();
    }
}
