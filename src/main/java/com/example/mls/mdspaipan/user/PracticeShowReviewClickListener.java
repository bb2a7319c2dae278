package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's dismissQuestionDialog and nothing else.
 */
class PracticeShowReviewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.dismissQuestionDialog();
    }

    final PracticeShow owner;

    PracticeShowReviewClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
