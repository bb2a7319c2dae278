/*
 * Keeps the CollectionMove it was built with and sends each click on the back icon straight to its
 * close method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: a click closes the owner; the clicked view is not read.
 */
class CollectionMoveBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.close();
    }

    final CollectionMove owner;

    CollectionMoveBackClickListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
