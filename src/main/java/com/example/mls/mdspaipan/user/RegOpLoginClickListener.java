/*
 * Click handler for RegOp's login link; openLogin starts ULogin and finishes this registration
 * screen.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.openLogin; the clicked view is ignored.
 */
class RegOpLoginClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpLoginClickListener(RegOp regOp){this.owner=regOp;}

    @Override
    public void onClick(View myView) {
        owner.openLogin();
    }
}
