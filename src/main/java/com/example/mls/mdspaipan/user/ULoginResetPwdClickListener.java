/*
 * Holds the ULogin set at construction and relays each tap to its password reset step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.openResetPassword; the clicked view is ignored.
 */
class ULoginResetPwdClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginResetPwdClickListener(ULogin login){this.owner=login;}

    @Override
    public void onClick(View myView) {
        owner.openResetPassword();
    }

}
