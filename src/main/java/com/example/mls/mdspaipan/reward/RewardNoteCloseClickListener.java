/*
 * Click listener that asks the held RewardNote to close its page when its view is tapped.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

class RewardNoteCloseClickListener implements View.OnClickListener {

    final RewardNote rewardNote;

    RewardNoteCloseClickListener(RewardNote rewardNote) {
        this.rewardNote = rewardNote;
    }

    @Override
    public void onClick(View v) {
        rewardNote.closePage();
    }

}
