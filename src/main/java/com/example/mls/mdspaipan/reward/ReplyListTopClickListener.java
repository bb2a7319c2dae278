package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListTopClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListTopClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    /**
     * The top control only prepares the chart; the bottom control opens it.
     */
    @Override
    public void onClick(View v) {
        replyList.prepareChart();
    }

}
