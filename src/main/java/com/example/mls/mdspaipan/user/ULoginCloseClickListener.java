/*
 * Holds the ULogin set at construction and relays each tap to its close step, keeping no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.closePage; the clicked view is ignored.
 */
class ULoginCloseClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginCloseClickListener(ULogin login){this.owner=login;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
