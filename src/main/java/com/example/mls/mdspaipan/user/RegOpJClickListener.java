package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.closePage; the clicked view is ignored.
 */
class RegOpJClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpJClickListener(RegOp o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
