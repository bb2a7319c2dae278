/*
 * Routes a view click back into the PracticeInput passed at construction, so this listener holds
 * nothing but that one reference.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's chooseBz; the view is ignored.
 */
class PracticeInputBzClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.chooseBz();
    }

    final PracticeInput owner;

    PracticeInputBzClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
