/*
 * Click listener bound to one ArticShowNoEdit; the clicked view is ignored, and every click
 * reaches onPlClick.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the send-comment text: forwards clicks to ArticShowNoEdit.onPlClick.
 */
class ArticShowNoEditPlClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditPlClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.onPlClick();
    }
}
