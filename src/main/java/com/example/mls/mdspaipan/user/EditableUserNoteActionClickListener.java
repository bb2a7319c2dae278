/*
 * Keeps the EditableUserNote it was built with and sends each click straight to its onActionClick
 * method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's onActionClick; the view is ignored.
 */
class EditableUserNoteActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.onActionClick();
    }

    final EditableUserNote owner;

    EditableUserNoteActionClickListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
