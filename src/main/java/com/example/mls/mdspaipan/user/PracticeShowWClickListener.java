package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to PracticeShow.saveAnswer; the clicked view is not used.
 */
class PracticeShowWClickListener implements View.OnClickListener {
final PracticeShow owner;
PracticeShowWClickListener(PracticeShow o){this.owner=o;}
    @Override
    public void onClick(View v) {
        owner.saveAnswer();
    }

}
