/*
 * Click listener that runs the owner's showAnswer(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputShowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showAnswer();
    }

    final PracticeInput owner;

    PracticeInputShowClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
