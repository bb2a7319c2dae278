/*
 * Sends each practice bottom-sheet row click, by view id, to the matching action on the owner.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

class PracticeListViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Only the four listed row ids do anything. Any other id, including the close row's
        // practice_bottom_close_ll, falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.practice_bottom_month_list_ll:
                owner.showMonthList();
                break;

            case R.id.practice_bottom_dt_history_ll:
                owner.showDtHistory();
                break;

            case R.id.practice_bottom_to_ct_ll:
                owner.goToCt();
                break;

            case R.id.practice_bottom_ct_history_ll:
                owner.showCtHistory();
                break;

            default: break;
        }

    }

    final PracticeListView owner;

    PracticeListViewClickListener(PracticeListView practiceListView) {
        owner = practiceListView;
    }

}
