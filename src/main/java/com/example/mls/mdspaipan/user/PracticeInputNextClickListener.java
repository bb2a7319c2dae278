/*
 * Click listener that runs the owner's showNext(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputNextClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showNext();
    }

    final PracticeInput owner;

    PracticeInputNextClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
