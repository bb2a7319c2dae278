/*
 * Holds the SelfView set at construction and relays each tap to its city dialog step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showUcityDialog; the clicked view is ignored.
 */
class SelfViewUcityClickListener implements View.OnClickListener{
final SelfView owner;
SelfViewUcityClickListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onClick(View v) {
        owner.showUcityDialog();
    }
}
