package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UpdatePwd.attemptSubmit; the clicked view is ignored.
 */
class UpdatePwdClickListener implements View.OnClickListener{
    final UpdatePwd owner;
    UpdatePwdClickListener(UpdatePwd o){this.owner=o;}
    @Override
    public void onClick(View myView) {
        owner.attemptSubmit();
    }
}
