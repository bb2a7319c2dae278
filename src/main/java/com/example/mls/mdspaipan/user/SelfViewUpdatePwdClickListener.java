/*
 * Holds the SelfView set at construction and relays each tap to its password update step, keeping
 * no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to SelfView.openUpdatePwd; the clicked view is ignored.
 */
class SelfViewUpdatePwdClickListener implements View.OnClickListener{
    final SelfView owner;
    SelfViewUpdatePwdClickListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onClick(View v) {
        owner.openUpdatePwd();
    }
}
