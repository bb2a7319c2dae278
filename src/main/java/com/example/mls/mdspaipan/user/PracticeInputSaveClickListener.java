/*
 * Click listener that runs the owner's save(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.save();
    }

    final PracticeInput owner;

    PracticeInputSaveClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
