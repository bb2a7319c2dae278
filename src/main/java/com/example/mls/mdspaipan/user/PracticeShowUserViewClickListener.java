/*
 * Click handler for PracticeShow that keeps its owner and sends each tap to openUserView, which
 * decides which user page opens.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to PracticeShow.openUserView; the owner is fixed at construction.
 */
class PracticeShowUserViewClickListener implements View.OnClickListener {

    final PracticeShow owner;
    PracticeShowUserViewClickListener(PracticeShow practiceShow){this.owner=practiceShow;}
    @Override
    public void onClick(View v) {
        owner.openUserView();
    }
}
