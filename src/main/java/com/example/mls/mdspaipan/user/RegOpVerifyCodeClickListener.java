/*
 * Click handler for RegOp's get-code button; requestVerifyCode validates, blocks repeats and
 * starts the request thread.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.requestVerifyCode; the clicked view is ignored.
 */
class RegOpVerifyCodeClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpVerifyCodeClickListener(RegOp regOp){this.owner=regOp;}

    @Override
    public void onClick(View myView) {
        owner.requestVerifyCode();
    }
}
