package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOpPwd.submitPassword; the clicked view is ignored.
 */
class RegOpPwdHClickListener implements View.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdHClickListener(RegOpPwd o){this.owner=o;}
    @Override
    public void onClick(View myView) {
        owner.submitPassword();
    }
}
