/*
 * Back-icon handler bound in RegOpPwd.setupViews. closeActivity is inherited, since RegOpPwd does
 * not declare it.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOpPwd.closeActivity, the same target as RegOpPwdCloseDialogListener.
 */
class RegOpPwdCloseClickListener implements View.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdCloseClickListener(RegOpPwd regOpPwd){this.owner=regOpPwd;}
    @Override
    public void onClick(View myView) {
        owner.closeActivity();
    }
}
