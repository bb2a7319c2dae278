package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Any click on the bound view runs the owner's confirm step.
 */
class TimeInputConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.confirm();
    }

    final BzTimeInput owner;

    TimeInputConfirmClickListener(BzTimeInput input) {
        owner = input;
    }
}
