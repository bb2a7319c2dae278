/*
 * Click handler that holds its PracticeShow from construction, so asking for the refusal note
 * stays inside requestRefuseNote.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's requestRefuseNote; the view is ignored.
 */
class PracticeShowRefuseNoteClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.requestRefuseNote();
    }

    final PracticeShow owner;

    PracticeShowRefuseNoteClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
