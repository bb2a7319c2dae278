package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.clearInput; the clicked view is ignored.
 */
class RegOpCClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpCClickListener(RegOp o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.clearInput();
    }
}
