/*
 * Click handler holding its PracticeShow from construction; opening the statistics is done
 * entirely by the owner's showStatic.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's showStatic; the view is ignored.
 */
class PracticeShowStaticClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.showStatic();
    }

    final PracticeShow owner;

    PracticeShowStaticClickListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }

}
