/*
 * Click listener holding a ReplyListView whose onClick takes no action on the clicked view.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class ReplyListEmptyClickListener implements View.OnClickListener {

    final ReplyListView replyList;

    ReplyListEmptyClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    @Override
    public void onClick(View v) {
    }

}
