/*
 * Holds the BzTimeInput set at construction and relays each tap to its close step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Any click on the bound view runs the owner's close step.
 */
class TimeInputCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.close();
    }

    final BzTimeInput owner;

    TimeInputCloseClickListener(BzTimeInput input) {
        owner = input;
    }
}
