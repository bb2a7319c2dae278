/*
 * Click listener bound to one RewardInteractionF screen; every click makes exactly one submitReply
 * call and keeps no state of its own.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionSubmitClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionSubmitClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the submit control calls submitReply on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.submitReply();
    }

}
