package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ShowAnswerStatic.closePage; the clicked view is ignored.
 */
class ShowAnswerDClickListener implements View.OnClickListener{
    final ShowAnswerStatic owner;
    ShowAnswerDClickListener(ShowAnswerStatic o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
