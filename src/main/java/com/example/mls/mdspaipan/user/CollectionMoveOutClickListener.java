/*
 * Keeps the CollectionMove it was built with and sends each click on the move-out row to its
 * showMoveOutDialog.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the move-out row: a click asks the owner to confirm the move-out; the view is ignored.
 */
class CollectionMoveOutClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showMoveOutDialog();
    }

    final CollectionMove owner;

    CollectionMoveOutClickListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
