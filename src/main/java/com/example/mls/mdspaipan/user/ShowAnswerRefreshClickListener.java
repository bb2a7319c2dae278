/*
 * Bound to ShowAnswerStatic's refresh view; each tap repeats the full request, including its input
 * checks and loading dialog.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ShowAnswerStatic.loadStatistics; the clicked view is ignored.
 */
class ShowAnswerRefreshClickListener implements View.OnClickListener {
final ShowAnswerStatic owner;
ShowAnswerRefreshClickListener(ShowAnswerStatic showAnswerStatic){this.owner=showAnswerStatic;}

    @Override
    public void onClick(View myView) {
        owner.loadStatistics();
    }
}
