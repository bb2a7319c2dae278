package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards button clicks to PracticeShow.submitAnswers and keeps no state of its own.
 */
class PracticeShowCClickListener implements View.OnClickListener {
final PracticeShow owner;
PracticeShowCClickListener(PracticeShow o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.submitAnswers();
    }
}
