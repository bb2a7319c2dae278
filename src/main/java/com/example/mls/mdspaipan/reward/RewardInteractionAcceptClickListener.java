package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionAcceptClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionAcceptClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the accept control calls resetBusy on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.resetBusy();
    }

}
