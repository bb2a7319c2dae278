/*
 * Stateless click listener tied to one ArticPlList; every click calls sendComment on that screen.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ArticPlList.sendComment; the clicked view is ignored.
 */
class ArticPlListSendClickListener implements View.OnClickListener {

    final ArticPlList owner;
    ArticPlListSendClickListener(ArticPlList o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.sendComment();
    }
}
