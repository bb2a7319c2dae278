package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the comment icon: forwards clicks to ArticShowNoEdit.openPlList.
 */
class ArticShowNoEditDeleteClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditDeleteClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.openPlList();
    }
}
