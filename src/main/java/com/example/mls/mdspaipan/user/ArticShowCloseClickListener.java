package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the more icon: forwards clicks to ArticShow.resetBusy, which shows the bottom popup.
 */
class ArticShowCloseClickListener implements View.OnClickListener {

    final ArticShow owner;
    ArticShowCloseClickListener(ArticShow o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.resetBusy();
    }
}
