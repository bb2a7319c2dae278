/*
 * Holds the ReplyListView it was built with and ignores the clicked view, so one instance can
 * serve any back control.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

/**
 * Click handler that closes the reply list screen through finishScreen.
 */
class ReplyListBackClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListBackClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    @Override
    public void onClick(View v) {
        replyList.finishScreen();
    }

}
