/*
 * Ignores which dialog and button fired; on any click it calls sendDelete on the ArticShow it was
 * built with.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * The delete confirmation's positive button: sends the delete request through ArticShow.sendDelete.
 */
class ArticShowDeleteDialogListener implements DialogInterface.OnClickListener {

    final ArticShow owner;
    ArticShowDeleteDialogListener(ArticShow o){owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendDelete();
    }
}
