package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.closePage; the clicked view is not used.
 */
class ResetPwdGClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdGClickListener(ReSetPwd o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
