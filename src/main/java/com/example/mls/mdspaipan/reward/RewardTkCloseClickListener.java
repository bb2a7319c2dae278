/*
 * Click listener that closes the held RewardTk page through closePage, which finishes that
 * activity.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardTkCloseClickListener implements View.OnClickListener {

    final RewardTk rewardTk;

    RewardTkCloseClickListener(RewardTk rewardTk) {
        this.rewardTk = rewardTk;
    }

    @Override
    public void onClick(View v) {
        rewardTk.closePage();
    }

}
