/*
 * Captures the row position when the confirmation dialog is built, so a later positive click
 * deletes that same row through deleteCase. The dialog and button arguments are never read.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * The delete confirmation's positive button: deletes the case at the given position.
 */
class UserCollectionListFormDeleteListener implements DialogInterface.OnClickListener {

    final UserCollectionListForm owner;
    final int position;
    UserCollectionListFormDeleteListener(UserCollectionListForm form, int position){owner=form;this.position=position;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteCase(position);
    }
}
