package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button that always runs saveChanges, whatever id arrives.
 */
class EditableUserNoteDeleteListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.saveChanges();
    }

    final EditableUserNote owner;

    EditableUserNoteDeleteListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
