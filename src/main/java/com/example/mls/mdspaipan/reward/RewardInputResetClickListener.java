package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputResetClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputResetClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the reset control calls submit on the held form, as the code stands.
     */
    @Override
    public void onClick(View v) {
        rewardInput.submit();
    }

}
