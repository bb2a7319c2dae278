/*
 * Dialog button handler that does no work of its own; the owner reference is stored but the click
 * never reads it.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class EditableUserNoteSkipListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        // Nothing to do; the dialog closes itself
    }

    final EditableUserNote owner;

    EditableUserNoteSkipListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
