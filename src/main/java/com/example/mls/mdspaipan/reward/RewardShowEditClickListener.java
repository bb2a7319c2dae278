package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowEditClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowEditClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the edit control calls onPaipanClick on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.onPaipanClick();
    }

}
