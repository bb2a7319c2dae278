package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.closePage; the clicked view is ignored.
 */
class ULoginAClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginAClickListener(ULogin o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
