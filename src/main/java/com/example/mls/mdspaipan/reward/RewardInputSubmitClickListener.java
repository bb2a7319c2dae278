package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputSubmitClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputSubmitClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the submit control calls openRewardTk on the held form.
     */
    @Override
    public void onClick(View v) {
        rewardInput.openRewardTk();
    }

}
