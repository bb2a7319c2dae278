/*
 * Sends every click to close on the UserCollectionListForm given at construction; the clicked view
 * is never read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: closes the collection list.
 */
class UserCollectionListFormBackListener implements View.OnClickListener {

    final UserCollectionListForm owner;
    UserCollectionListFormBackListener(UserCollectionListForm form){owner=form;}

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
