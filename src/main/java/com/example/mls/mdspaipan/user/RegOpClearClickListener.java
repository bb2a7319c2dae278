/*
 * Click handler for the clear control on RegOp; it holds the activity and leaves emptying both
 * inputs to clearInput.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.clearInput; the clicked view is ignored.
 */
class RegOpClearClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpClearClickListener(RegOp regOp){this.owner=regOp;}

    @Override
    public void onClick(View myView) {
        owner.clearInput();
    }
}
