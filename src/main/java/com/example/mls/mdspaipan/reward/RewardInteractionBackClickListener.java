/*
 * Click listener bound to one RewardInteractionF screen; each click calls close, and the clicked
 * view is not examined.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionBackClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionBackClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the back control calls close on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.close();
    }

}
