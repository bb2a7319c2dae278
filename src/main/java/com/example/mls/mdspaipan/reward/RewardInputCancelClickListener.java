package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputCancelClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputCancelClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the cancel control calls close and nothing else here.
     */
    @Override
    public void onClick(View v) {
        rewardInput.close();
    }

}
