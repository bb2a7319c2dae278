package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class ShowAnswerFItemClickListener implements AdapterView.OnItemClickListener {
    final ShowAnswerStatic owner;
    ShowAnswerFItemClickListener(ShowAnswerStatic o){this.owner=o;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked row's adapter position unchanged to showBlankAnswer.
        owner.showBlankAnswer(position);
    }
}
