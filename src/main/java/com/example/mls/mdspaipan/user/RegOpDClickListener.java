package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.openNextStep; the clicked view is ignored.
 */
class RegOpDClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpDClickListener(RegOp o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openNextStep();
    }
}
