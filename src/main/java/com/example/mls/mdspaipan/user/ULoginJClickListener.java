package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.attemptLogin; the clicked view is ignored.
 */
class ULoginJClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginJClickListener(ULogin o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.attemptLogin();
    }
}
