/*
 * Holds the ShowAnswerStatic set at construction; onCreate binds it to the back view, so each tap
 * there runs the page's close step.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ShowAnswerStatic.closePage; the clicked view is ignored.
 */
class ShowAnswerCloseClickListener implements View.OnClickListener{
    final ShowAnswerStatic owner;
    ShowAnswerCloseClickListener(ShowAnswerStatic showAnswerStatic){this.owner=showAnswerStatic;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
