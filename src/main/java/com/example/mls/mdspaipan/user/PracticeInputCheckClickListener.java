/*
 * Click listener that runs the owner's check(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputCheckClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.check();
    }

    final PracticeInput owner;

    PracticeInputCheckClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
