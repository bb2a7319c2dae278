/*
 * Holds one ReSetPwd, fixed at construction, and relays each click to it with no state of its own,
 * so repeated taps repeat the call.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.openNextStep; the clicked view is ignored.
 */
class ResetPwdNextStepClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdNextStepClickListener(ReSetPwd reSetPwd){this.owner=reSetPwd;}

    @Override
    public void onClick(View myView) {
        owner.openNextStep();
    }
}
