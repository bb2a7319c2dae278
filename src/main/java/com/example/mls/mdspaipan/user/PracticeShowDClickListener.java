package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to PracticeShow.openUserView; the owner is fixed at construction.
 */
class PracticeShowDClickListener implements View.OnClickListener {

    final PracticeShow owner;
    PracticeShowDClickListener(PracticeShow o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.openUserView();
    }
}
