/*
 * Click listener that runs the owner's submit(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class PracticeInputSubmitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.submit();
    }

    final PracticeInput owner;

    PracticeInputSubmitClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
