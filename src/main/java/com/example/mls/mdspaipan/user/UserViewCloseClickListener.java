/*
 * Holds its UserView in a final field set at construction, so every view this listener is attached
 * to closes that same page.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to UserView.close, which closes the page; the clicked view is ignored.
 */
class UserViewCloseClickListener implements View.OnClickListener{
    final UserView owner;
    UserViewCloseClickListener(UserView userView){this.owner=userView;}

    @Override
    public void onClick(View myView) {
        owner.close();
    }
}
