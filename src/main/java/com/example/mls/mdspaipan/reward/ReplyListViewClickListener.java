package com.example.mls.mdspaipan.reward;

import android.view.View;

/**
 * Click handler that closes the reply list screen through finishScreen.
 */
class ReplyListViewClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListViewClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    @Override
    public void onClick(View v) {
        replyList.finishScreen();
    }

}
