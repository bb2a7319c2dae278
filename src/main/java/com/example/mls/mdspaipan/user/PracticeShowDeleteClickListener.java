/*
 * Click listener that runs the owner's requestDelete(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeShowDeleteClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.requestDelete();
    }

    final PracticeShow owner;

    PracticeShowDeleteClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
