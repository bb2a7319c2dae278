/*
 * Keeps the EditableUserNote it was built with and sends each click straight to its toggleDetail
 * method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's toggleDetail and nothing else.
 */
class EditableUserNoteDetailClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.toggleDetail();
    }

    final EditableUserNote owner;

    EditableUserNoteDetailClickListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
