package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ReSetPwd.openNextStep; the clicked view is ignored.
 */
class ResetPwdBClickListener implements View.OnClickListener{
    final ReSetPwd owner;
    ResetPwdBClickListener(ReSetPwd o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openNextStep();
    }
}
