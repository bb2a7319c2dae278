package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Any click on the bound view runs the owner's close step.
 */
class TimeInputConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.close();
    }

    final BzTimeInput owner;

    TimeInputConfirmClickListener(BzTimeInput input) {
        owner = input;
    }
}
