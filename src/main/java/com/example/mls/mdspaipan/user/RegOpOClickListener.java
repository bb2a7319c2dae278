package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.openLogin; the clicked view is ignored.
 */
class RegOpOClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpOClickListener(RegOp o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openLogin();
    }
}
