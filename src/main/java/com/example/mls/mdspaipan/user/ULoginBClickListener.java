package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.openRegister; the clicked view is ignored.
 */
class ULoginBClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginBClickListener(ULogin o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openRegister();
    }
}
