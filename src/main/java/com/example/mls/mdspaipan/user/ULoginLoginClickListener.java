/*
 * Holds the ULogin set at construction; each tap starts a new login attempt, with no guard against
 * repeats here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.attemptLogin; the clicked view is ignored.
 */
class ULoginLoginClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginLoginClickListener(ULogin login){this.owner=login;}

    @Override
    public void onClick(View myView) {
        owner.attemptLogin();
    }
}
