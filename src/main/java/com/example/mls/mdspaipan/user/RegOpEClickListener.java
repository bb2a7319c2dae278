package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.requestVerifyCode; the clicked view is ignored.
 */
class RegOpEClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpEClickListener(RegOp o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.requestVerifyCode();
    }
}
