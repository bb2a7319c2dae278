package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to ULogin.openResetPassword; the clicked view is ignored.
 */
class ULoginCClickListener implements View.OnClickListener{
    final ULogin owner;
    ULoginCClickListener(ULogin o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openResetPassword();
    }

}
