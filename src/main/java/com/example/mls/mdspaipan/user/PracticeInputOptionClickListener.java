package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's chooseOption; the view is ignored.
 */
class PracticeInputOptionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.chooseOption();
    }

    final PracticeInput owner;

    PracticeInputOptionClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
