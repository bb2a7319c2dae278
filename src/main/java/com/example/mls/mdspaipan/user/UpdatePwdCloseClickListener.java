/*
 * Holds the UpdatePwd set at construction and relays each tap to its close step, keeping no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UpdatePwd.closePage; the clicked view is ignored.
 */
class UpdatePwdCloseClickListener implements View.OnClickListener{
    final UpdatePwd owner;
    UpdatePwdCloseClickListener(UpdatePwd updatePwd){this.owner=updatePwd;}
    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
