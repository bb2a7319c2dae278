/*
 * Back-icon handler for ReSetPwd; closePage comes from RegOp and only finishes the activity.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.closePage; the clicked view is not used.
 */
class ResetPwdCloseClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdCloseClickListener(ReSetPwd reSetPwd){this.owner=reSetPwd;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
