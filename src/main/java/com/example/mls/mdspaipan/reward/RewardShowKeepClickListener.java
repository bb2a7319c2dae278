package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowKeepClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowKeepClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the keep control calls openBzShowForm on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.openBzShowForm();
    }

}
