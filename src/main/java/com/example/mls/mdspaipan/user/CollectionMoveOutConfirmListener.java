/*
 * Keeps the CollectionMove it was built with and calls its moveOut when the dialog button it is
 * attached to is pressed.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button handler; whatever id arrives, it always runs moveOut.
 */
class CollectionMoveOutConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.moveOut();
    }

    final CollectionMove owner;

    CollectionMoveOutConfirmListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
