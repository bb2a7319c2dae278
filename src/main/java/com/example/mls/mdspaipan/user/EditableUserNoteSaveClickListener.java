package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's exitScreen and nothing else.
 */
class EditableUserNoteSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.exitScreen();
    }

    final EditableUserNote owner;

    EditableUserNoteSaveClickListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
