package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's resetBusy; the clicked view is not read.
 */
class CollectionMoveSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.resetBusy();
    }

    final CollectionMove owner;

    CollectionMoveSaveClickListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
