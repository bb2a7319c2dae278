/*
 * Click listener that carries a fixed user id; each click passes that id to
 * ReplyListView.openUserView, never anything read from the clicked view.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListUserClickListener implements View.OnClickListener {

    final ReplyListView replyList;
    final String userId;

    /**
     * The user id is fixed per instance, so each user view needs its own listener.
     */
    ReplyListUserClickListener(ReplyListView replyList, String userId) {
        this.replyList = replyList;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        replyList.openUserView(userId);
    }

}
