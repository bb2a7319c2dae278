package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's dismissStaticDialog and nothing else.
 */
class PracticeShowPrevClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.dismissStaticDialog();

    }

    final PracticeShow owner;

    PracticeShowPrevClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
