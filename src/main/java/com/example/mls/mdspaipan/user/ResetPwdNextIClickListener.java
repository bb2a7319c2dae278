package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ResetPwdNext.submitCode; the clicked view is ignored.
 */
class ResetPwdNextIClickListener implements View.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextIClickListener(ResetPwdNext o){this.owner=o;}
    @Override
    public void onClick(View myView) {
        owner.submitCode();
    }
}
