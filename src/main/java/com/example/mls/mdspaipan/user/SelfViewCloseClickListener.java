/*
 * Holds the SelfView set at construction and relays each tap to its close step; the handler keeps
 * no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.close; the clicked view is ignored.
 */
class SelfViewCloseClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewCloseClickListener(SelfView selfView){this.owner=selfView;}

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
