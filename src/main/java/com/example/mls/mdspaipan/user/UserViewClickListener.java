package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UserView.resetBusy, which closes the page; the clicked view is ignored.
 */
class UserViewClickListener implements View.OnClickListener{
    final UserView owner;
    UserViewClickListener(UserView o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.resetBusy();
    }
}
