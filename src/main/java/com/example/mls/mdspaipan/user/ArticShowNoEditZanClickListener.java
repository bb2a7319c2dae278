/*
 * Click listener bound to one ArticShowNoEdit; every click goes to onZanClick, with no state kept
 * here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the like icon: forwards clicks to ArticShowNoEdit.onZanClick.
 */
class ArticShowNoEditZanClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditZanClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.onZanClick();
    }
}
