package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ArticPlList.closeActivity; the clicked view is ignored.
 */
class ArticPlListHClickListener implements View.OnClickListener{

    final ArticPlList owner;
    ArticPlListHClickListener(ArticPlList o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.closeActivity();
    }
}
