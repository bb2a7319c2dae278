/*
 * Holds the ULogin set at construction and relays each tap to its register step, keeping no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.openRegister; the clicked view is ignored.
 */
class ULoginRegisterClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginRegisterClickListener(ULogin login){this.owner=login;}

    @Override
    public void onClick(View myView) {
        owner.openRegister();
    }
}
