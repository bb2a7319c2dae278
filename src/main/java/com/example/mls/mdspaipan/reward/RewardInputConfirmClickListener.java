package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputConfirmClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputConfirmClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the confirm control calls openTimeInput on the held form.
     */
    @Override
    public void onClick(View v) {
        rewardInput.openTimeInput();
    }

}
