/*
 * Mirrors each checked-state change of a checkbox into RewardInput.noteRead, and unchecking sets
 * the flag back to false.
 */
package com.example.mls.mdspaipan.reward;

import android.widget.CompoundButton;

class RewardInputCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RewardInput rewardInput;

    RewardInputCheckChangeListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        rewardInput.noteRead = isChecked;
    }

}
