/*
 * Holds the ResetPwdNext given at construction and relays every click to it; nothing here limits
 * repeat taps, so each one submits again.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ResetPwdNext.submitCode; the clicked view is ignored.
 */
class ResetPwdNextSubmitClickListener implements View.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextSubmitClickListener(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}
    @Override
    public void onClick(View myView) {
        owner.submitCode();
    }
}
