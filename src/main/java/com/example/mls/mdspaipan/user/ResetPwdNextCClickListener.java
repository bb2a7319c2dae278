package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ResetPwdNext.closeActivity, as ResetPwdNextCDialogListener also does.
 */
class ResetPwdNextCClickListener implements View.OnClickListener{
    final ResetPwdNext owner;
    ResetPwdNextCClickListener(ResetPwdNext o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.closeActivity();
    }
}
