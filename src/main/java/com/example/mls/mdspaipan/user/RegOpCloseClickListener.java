/*
 * Back-icon handler for RegOp; it keeps the activity and lets closePage finish it, with no other
 * cleanup.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.closePage; the clicked view is ignored.
 */
class RegOpCloseClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpCloseClickListener(RegOp regOp){this.owner=regOp;}

    @Override
    public void onClick(View myView) {
        owner.closePage();
    }
}
