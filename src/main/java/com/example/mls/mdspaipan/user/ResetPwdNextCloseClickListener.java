/*
 * Lets a tapped view run the dialog path's close step on the ResetPwdNext fixed at construction;
 * it keeps no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ResetPwdNext.closeActivity, as ResetPwdNextCloseDialogListener also does.
 */
class ResetPwdNextCloseClickListener implements View.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextCloseClickListener(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}

    @Override
    public void onClick(View myView) {
        owner.closeActivity();
    }
}
