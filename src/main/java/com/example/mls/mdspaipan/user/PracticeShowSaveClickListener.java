/*
 * Click handler that keeps the owning PracticeShow for its whole life; every tap goes to
 * saveAnswer, which does the saving.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to PracticeShow.saveAnswer; the clicked view is not used.
 */
class PracticeShowSaveClickListener implements View.OnClickListener {
final PracticeShow owner;
PracticeShowSaveClickListener(PracticeShow practiceShow){this.owner=practiceShow;}
    @Override
    public void onClick(View v) {
        owner.saveAnswer();
    }

}
