package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.requestVerifyCode; the clicked view is ignored.
 */
class ResetPwdLClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdLClickListener(ReSetPwd o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.requestVerifyCode();
    }
}
