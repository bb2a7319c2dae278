/*
 * Dialog button that deletes one item: the position is fixed when the listener is built, and the
 * button id is ignored.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class PracticeInputDeleteListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.deleteItem(position);
    }

    final PracticeInput owner;
    final int position;

    PracticeInputDeleteListener(PracticeInput practiceInput, int position) {
        owner = practiceInput;
        this.position = position;
    }
}
