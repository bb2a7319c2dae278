package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's showStatic; the view is ignored.
 */
class PracticeShowNextClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.showStatic();
    }

    final PracticeShow owner;

    PracticeShowNextClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
