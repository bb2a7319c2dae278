/*
 * Holds the ReSetPwd set at construction and relays each click to it; every repeated tap calls
 * requestVerifyCode again.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.requestVerifyCode; the clicked view is ignored.
 */
class ResetPwdVerifyCodeClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdVerifyCodeClickListener(ReSetPwd reSetPwd){this.owner=reSetPwd;}

    @Override
    public void onClick(View myView) {
        owner.requestVerifyCode();
    }
}
