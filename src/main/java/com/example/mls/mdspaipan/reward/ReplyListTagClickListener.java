package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListTagClickListener implements View.OnClickListener {

    final ReplyListView replyList;
    final String tag;

    /**
     * The tag is fixed per instance, so each user view needs its own listener.
     */
    ReplyListTagClickListener(ReplyListView replyList, String tag) {
        this.replyList = replyList;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        replyList.openUserView(tag);
    }

}
