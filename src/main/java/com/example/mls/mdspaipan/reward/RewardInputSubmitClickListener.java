package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInputSubmitClickListener implements View.OnClickListener {

    final RewardInput rewardInput;

    RewardInputSubmitClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    /**
     * Mapping: the submit control calls submit on the held form.
     */
    @Override
    public void onClick(View v) {
        rewardInput.submit();
    }

}
