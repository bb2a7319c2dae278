package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's close; the view is not read.
 */
class PracticeInputBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.close();
    }

    final PracticeInput owner;

    PracticeInputBackClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
