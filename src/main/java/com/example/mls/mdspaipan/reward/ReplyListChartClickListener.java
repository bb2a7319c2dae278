/*
 * Click listener bound to one ReplyListView; every click calls openChart, with no check of its own
 * and no use of the clicked view.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListChartClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListChartClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    /**
     * Opens the chart at once; ReplyListPrepareChartClickListener checks the parameters first.
     */
    @Override
    public void onClick(View v) {
        replyList.openChart();
    }

}
