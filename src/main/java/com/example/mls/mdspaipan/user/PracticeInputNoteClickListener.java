/*
 * Click listener that runs the owner's handleClick(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputNoteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.handleClick();
    }

    final PracticeInputNote owner;

    PracticeInputNoteClickListener(PracticeInputNote practiceInputNote) {
        owner = practiceInputNote;
    }
}
