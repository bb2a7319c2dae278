/*
 * Click listener bound to one RewardInput form; the clicked view is ignored, and each click just
 * calls openTimeInput.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputBzInputClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputBzInputClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the chart control calls openTimeInput on the held form.
     */
    @Override
    public void onClick(View v) {
        rewardInput.openTimeInput();
    }

}
