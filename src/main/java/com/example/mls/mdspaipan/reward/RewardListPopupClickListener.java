/*
 * One listener instance serves every row of the reward list's bottom popup and picks the
 * RewardListView action from the clicked view's id, so each row needs its own id.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * Receives row taps forwarded from the bottom popup and routes them by row id.
 */
class RewardListPopupClickListener implements View.OnClickListener {

    final RewardListView rewardListView;

    RewardListPopupClickListener(RewardListView rewardListView) {
        this.rewardListView = rewardListView;
    }

    @Override
    public void onClick(View v) {
        // Any other id, such as the close row, is ignored; the popup has already dismissed itself.
        switch (v.getId()) {
            case R.id.rewardlist_bottom_toreward_ll:
                // 打开表单写悬赏
                rewardListView.openRewardInput();
                break;
            case R.id.rewardlist_bottom_myreward_ll:
                // 打开我的悬赏记录
                rewardListView.openPracticeHistory();
                break;
            case R.id.rewardlist_bottom_myinteraction_ll:
                // 打开测算、悬赏记录
                rewardListView.openPracticeCtHistory();
                break;
        }
    }

}
