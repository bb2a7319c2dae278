/*
 * Click listener bound to one RewardShow screen; every click calls close, and the clicked view is
 * ignored.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowBackClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowBackClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the back control calls close on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.close();
    }

}
