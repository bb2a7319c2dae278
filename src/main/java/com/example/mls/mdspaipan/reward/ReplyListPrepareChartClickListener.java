/*
 * Click listener bound to one ReplyListView; every click calls prepareChart, and the clicked view
 * itself is never examined.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListPrepareChartClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListPrepareChartClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    /**
     * Calls prepareChart, which checks the parameters first; ReplyListChartClickListener does not.
     */
    @Override
    public void onClick(View v) {
        replyList.prepareChart();
    }

}
