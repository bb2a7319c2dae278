package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class ShowAnswerEItemClickListener implements AdapterView.OnItemClickListener {
    final ShowAnswerStatic owner;
    ShowAnswerEItemClickListener(ShowAnswerStatic o){this.owner=o;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked row's adapter position unchanged to showChoiceAnswer.
        owner.showChoiceAnswer(position);
    }
}
