package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's close; the view is not read.
 */
class PracticeShowCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.close();
    }

    final PracticeShow owner;

    PracticeShowCloseClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
