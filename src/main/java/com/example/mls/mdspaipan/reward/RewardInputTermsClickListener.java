/*
 * Click listener bound to one RewardInput form; each click calls openRewardTk, and the clicked
 * view plays no part.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputTermsClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputTermsClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the terms control calls openRewardTk on the held form.
     */
    @Override
    public void onClick(View v) {
        rewardInput.openRewardTk();
    }

}
