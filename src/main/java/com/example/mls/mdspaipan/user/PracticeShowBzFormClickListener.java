/*
 * Click handler for a PracticeShow view; all behaviour sits in the owner's openBzForm, and this
 * class keeps only the owner reference.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's openBzForm and nothing else.
 */
class PracticeShowBzFormClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.openBzForm();
    }

    final PracticeShow owner;

    PracticeShowBzFormClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
