package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click only calls the owner's closeLoadingDialog; the view is ignored.
 */
class CollectionMoveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.closeLoadingDialog();
    }

    final CollectionMove owner;

    CollectionMoveClickListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
