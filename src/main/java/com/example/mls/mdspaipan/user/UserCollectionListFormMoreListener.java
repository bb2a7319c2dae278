/*
 * Sends every click to showPopup on the UserCollectionListForm given at construction; the clicked
 * view is never read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the more icon: shows the collection's bottom popup.
 */
class UserCollectionListFormMoreListener implements View.OnClickListener {

    final UserCollectionListForm owner;
    UserCollectionListFormMoreListener(UserCollectionListForm form){owner=form;}

    @Override
    public void onClick(View v) {
        owner.showPopup();
    }
}
