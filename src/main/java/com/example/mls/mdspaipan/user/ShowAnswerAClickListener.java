package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ShowAnswerStatic.restartPractice; the clicked view is ignored.
 */
class ShowAnswerAClickListener implements View.OnClickListener {
final ShowAnswerStatic owner;
ShowAnswerAClickListener(ShowAnswerStatic o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.restartPractice();
    }
}
