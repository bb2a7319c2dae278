/*
 * Click listener bound to one RewardShow screen; every click calls onReplyClick, with no state
 * kept here.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowReplyClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowReplyClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the reply control calls onReplyClick on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.onReplyClick();
    }

}
