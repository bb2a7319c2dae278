/*
 * Click listener that runs the owner's showPrevious(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputPrevClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showPrevious();
    }

    final PracticeInput owner;

    PracticeInputPrevClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
