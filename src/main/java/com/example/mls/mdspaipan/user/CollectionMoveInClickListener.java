/*
 * Keeps the CollectionMove it was built with and sends each click straight to its showMoveInDialog
 * method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click opens the owner's showMoveInDialog; nothing changes here.
 */
class CollectionMoveInClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showMoveInDialog();
    }

    final CollectionMove owner;

    CollectionMoveInClickListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
