/*
 * Click handler for RegOp's next button. It calls the overridable openNextStep directly, so a
 * subclass chooses the target.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOp.openNextStep; the clicked view is ignored.
 */
class RegOpNextStepClickListener implements View.OnClickListener{
    final RegOp owner;
    RegOpNextStepClickListener(RegOp regOp){this.owner=regOp;}

    @Override
    public void onClick(View myView) {
        owner.openNextStep();
    }
}
