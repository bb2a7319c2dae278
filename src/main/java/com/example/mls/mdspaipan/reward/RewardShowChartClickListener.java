/*
 * Click listener bound to one RewardShow screen; each click calls openBzShowForm, whichever view
 * carries it.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardShowChartClickListener implements View.OnClickListener {

    final RewardShow rewardShow;

    RewardShowChartClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    /**
     * Mapping: the chart control calls openBzShowForm on the held show screen.
     */
    @Override
    public void onClick(View v) {
        rewardShow.openBzShowForm();
    }

}
