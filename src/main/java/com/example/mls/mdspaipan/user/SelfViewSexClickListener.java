/*
 * Holds the SelfView set at construction and relays each tap to its sex dialog step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showSexDialog; the clicked view is ignored.
 */
class SelfViewSexClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewSexClickListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onClick(View v) {
        owner.showSexDialog();
    }
}
