package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UpdatePwd.closePage; the clicked view is ignored.
 */
class UpdatePwdAClickListener implements View.OnClickListener{
    final UpdatePwd owner;
    UpdatePwdAClickListener(UpdatePwd o){this.owner=o;}
    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
