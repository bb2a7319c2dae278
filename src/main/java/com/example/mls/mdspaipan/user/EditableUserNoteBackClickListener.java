/*
 * Keeps the EditableUserNote it was built with and sends each click on the back control to its
 * exitScreen.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's exitScreen and nothing else.
 */
class EditableUserNoteBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.exitScreen();
    }

    final EditableUserNote owner;

    EditableUserNoteBackClickListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
