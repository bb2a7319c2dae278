/*
 * One instance is made per commenter name, because the user id is fixed at construction and passed
 * on every click.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on a commenter's name: opens that user's profile.
 */
class ArticPlListLinkClickListener implements View.OnClickListener {

    final ArticPlList owner;
    final String uid;
    ArticPlListLinkClickListener(ArticPlList o, String uid){owner=o;this.uid=uid;}

    @Override
    public void onClick(View v) {
        owner.openUserView(uid);
    }
}
