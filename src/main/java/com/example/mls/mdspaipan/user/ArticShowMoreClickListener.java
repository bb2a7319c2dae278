/*
 * Click listener tied to one ArticShow; every click asks it for the bottom popup, and the view is
 * ignored.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the more icon: forwards clicks to ArticShow.showBottomPopup, which shows the bottom popup.
 */
class ArticShowMoreClickListener implements View.OnClickListener {

    final ArticShow owner;
    ArticShowMoreClickListener(ArticShow o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.showBottomPopup();
    }
}
