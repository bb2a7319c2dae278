/*
 * Click listener that runs the owner's skip(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputSkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.skip();
    }

    final PracticeInput owner;

    PracticeInputSkipClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
