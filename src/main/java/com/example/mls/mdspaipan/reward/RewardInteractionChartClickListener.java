/*
 * Click listener bound to one RewardInteractionF screen; each click calls openBzShow, whichever
 * view carries the listener.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardInteractionChartClickListener implements View.OnClickListener {

    final RewardInteractionF rewardInteraction;

    RewardInteractionChartClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    /**
     * Mapping: the chart control calls openBzShow on the held interaction screen.
     */
    @Override
    public void onClick(View v) {
        rewardInteraction.openBzShow();
    }

}
