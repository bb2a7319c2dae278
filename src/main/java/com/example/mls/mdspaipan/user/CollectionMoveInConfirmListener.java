/*
 * Keeps the CollectionMove it was built with and calls its moveIn when the dialog button it is
 * attached to is pressed.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button handler that always runs moveIn, whatever id arrives.
 */
class CollectionMoveInConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.moveIn();
    }

    final CollectionMove owner;

    CollectionMoveInConfirmListener(CollectionMove collectionMove) {
        owner = collectionMove;
    }
}
