package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's closeLoadingDialog and nothing else.
 */
class FkViewCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.closeLoadingDialog();
    }

    final FkView owner;

    FkViewCloseClickListener(FkView fkView) {
        owner = fkView;
    }
}
