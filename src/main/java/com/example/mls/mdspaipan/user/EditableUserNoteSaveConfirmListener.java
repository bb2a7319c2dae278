/*
 * Keeps the EditableUserNote it was built with and calls its saveChanges when the dialog button it
 * is attached to is pressed.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button that always runs saveChanges, whatever id arrives.
 */
class EditableUserNoteSaveConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.saveChanges();
    }

    final EditableUserNote owner;

    EditableUserNoteSaveConfirmListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
