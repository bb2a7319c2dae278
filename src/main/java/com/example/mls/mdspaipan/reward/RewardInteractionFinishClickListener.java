package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionFinishClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionFinishClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the finish control calls submitReply on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.submitReply();
    }

}
