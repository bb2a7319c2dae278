/*
 * Close handler for PracticeShow's question dialog; it holds the screen from construction and
 * leaves the dismissal itself to dismissQuestionDialog.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's dismissQuestionDialog and nothing else.
 */
class PracticeShowQuestionCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.dismissQuestionDialog();
    }

    final PracticeShow owner;

    PracticeShowQuestionCloseClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
