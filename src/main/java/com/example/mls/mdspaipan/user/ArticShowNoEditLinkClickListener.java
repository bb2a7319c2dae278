/*
 * Click listener bound to one ArticShowNoEdit; each click opens its list of likers, and the
 * clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the likers link: forwards clicks to ArticShowNoEdit.openZanUserList.
 */
class ArticShowNoEditLinkClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditLinkClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.openZanUserList();
    }
}
