package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's onActionClick; the view is ignored.
 */
class EditableUserNoteShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.onActionClick();
    }

    final EditableUserNote owner;

    EditableUserNoteShareClickListener(EditableUserNote editableUserNote) {
        owner = editableUserNote;
    }
}
