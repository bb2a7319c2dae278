/*
 * List row handler for the per-question list; the position is the zero-based question index, which
 * openQuestionUsers turns into question number position + 1.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class ShowAnswerQuestionItemClickListener implements AdapterView.OnItemClickListener {
    final ShowAnswerStatic owner;
    ShowAnswerQuestionItemClickListener(ShowAnswerStatic showAnswerStatic){this.owner=showAnswerStatic;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked row's adapter position unchanged to openQuestionUsers.
        owner.openQuestionUsers(position);
    }
}
