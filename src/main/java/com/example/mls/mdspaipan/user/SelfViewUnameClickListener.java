/*
 * Holds the SelfView set at construction and relays each tap to its name dialog step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.showUnameDialog; the clicked view is ignored.
 */
class SelfViewUnameClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewUnameClickListener(SelfView selfView){this.owner=selfView;}

    @Override
    public void onClick(View v) {
        owner.showUnameDialog();
    }
}
