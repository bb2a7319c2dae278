package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOpPwd.closeActivity, the same target as RegOpPwdBDialogListener.
 */
class RegOpPwdBClickListener implements View.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdBClickListener(RegOpPwd o){this.owner=o;}
    @Override
    public void onClick(View myView) {
        owner.closeActivity();
    }
}
