package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowFirstClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowFirstClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the first control calls resetBusy on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.resetBusy();
    }

}
