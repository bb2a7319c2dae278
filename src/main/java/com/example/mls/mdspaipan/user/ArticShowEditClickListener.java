package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: forwards clicks to ArticShow.closeLoadingDialog, which closes the screen.
 */
class ArticShowEditClickListener implements View.OnClickListener {

    final ArticShow owner;
    ArticShowEditClickListener(ArticShow o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.closeLoadingDialog();
    }
}
