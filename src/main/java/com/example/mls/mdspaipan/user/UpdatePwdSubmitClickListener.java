/*
 * Holds the UpdatePwd set at construction; each tap starts a new submit attempt, with no guard
 * against repeats here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UpdatePwd.attemptSubmit; the clicked view is ignored.
 */
class UpdatePwdSubmitClickListener implements View.OnClickListener{
    final UpdatePwd owner;
    UpdatePwdSubmitClickListener(UpdatePwd updatePwd){this.owner=updatePwd;}
    @Override
    public void onClick(View myView) {
        owner.attemptSubmit();
    }
}
