package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's resetBusy; the view is not read.
 */
class FkViewConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.resetBusy();
    }

    final FkView owner;

    FkViewConfirmClickListener(FkView fkView) {
        owner = fkView;
    }
}
