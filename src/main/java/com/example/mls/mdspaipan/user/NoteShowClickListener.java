package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's close; the view is ignored.
 */
class NoteShowClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.close();
    }

    final NoteShow owner;

    NoteShowClickListener(NoteShow noteShow) {
        owner = noteShow;
    }

}
