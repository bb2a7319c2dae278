package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListBottomClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListBottomClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    /**
     * The bottom control opens the chart; the top control only prepares it.
     */
    @Override
    public void onClick(View v) {
        replyList.openChart();
    }

}
