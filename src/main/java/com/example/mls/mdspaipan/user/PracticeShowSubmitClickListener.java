/*
 * Click handler for the submit control of PracticeShow; every tap goes to submitAnswers, which
 * decides what a submission does.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards button clicks to PracticeShow.submitAnswers and keeps no state of its own.
 */
class PracticeShowSubmitClickListener implements View.OnClickListener {
final PracticeShow owner;
PracticeShowSubmitClickListener(PracticeShow practiceShow){this.owner=practiceShow;}
    @Override
    public void onClick(View v) {
        owner.submitAnswers();
    }
}
