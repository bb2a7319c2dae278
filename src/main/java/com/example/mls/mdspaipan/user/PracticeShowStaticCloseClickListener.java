/*
 * Close handler for PracticeShow's statistics dialog; it keeps the owner from construction and
 * leaves all dismissal work to dismissStaticDialog.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's dismissStaticDialog and nothing else.
 */
class PracticeShowStaticCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.dismissStaticDialog();

    }

    final PracticeShow owner;

    PracticeShowStaticCloseClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
