/*
 * Dialog button handler that runs the owner's collectNote() on a click, whatever dialog or button
 * id arrives.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class EditableUserNoteConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.collectNote();
    }

    final EditableUserNote owner;

    EditableUserNoteConfirmListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
