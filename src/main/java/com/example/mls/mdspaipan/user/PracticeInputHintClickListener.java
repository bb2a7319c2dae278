/*
 * Click listener that runs the owner's showHint(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputHintClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showHint();
    }

    final PracticeInput owner;

    PracticeInputHintClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
