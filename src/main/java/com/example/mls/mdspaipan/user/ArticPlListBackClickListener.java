/*
 * Click listener tied to one ArticPlList; it keeps no state, so every click leads to the same
 * closeActivity call.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ArticPlList.closeActivity; the clicked view is ignored.
 */
class ArticPlListBackClickListener implements View.OnClickListener{

    final ArticPlList owner;
    ArticPlListBackClickListener(ArticPlList o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.closeActivity();
    }
}
