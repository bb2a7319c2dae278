/*
 * Holds the SelfView set at construction and relays each tap to its age dialog step, keeping no
 * state of its own.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showAgeDialog; the clicked view is ignored.
 */
class SelfViewAgeClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewAgeClickListener(SelfView selfView){this.owner=selfView;}

    @Override
    public void onClick(View v) {
        owner.showAgeDialog();
    }
}
