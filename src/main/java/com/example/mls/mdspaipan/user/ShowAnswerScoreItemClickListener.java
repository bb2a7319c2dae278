/*
 * List row handler for the score list; showRows builds rows from 5 right down to 0 right, so
 * openScoreUsers maps position p to score 5 - p.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class ShowAnswerScoreItemClickListener implements AdapterView.OnItemClickListener {
    final ShowAnswerStatic owner;
    ShowAnswerScoreItemClickListener(ShowAnswerStatic showAnswerStatic){this.owner=showAnswerStatic;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked row's adapter position unchanged to openScoreUsers.
        owner.openScoreUsers(position);
    }
}
