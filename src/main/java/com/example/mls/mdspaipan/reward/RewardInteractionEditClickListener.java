package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionEditClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionEditClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the edit control calls openBzShow on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.openBzShow();
    }

}
