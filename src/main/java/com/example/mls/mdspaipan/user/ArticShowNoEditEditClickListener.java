package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the like icon: forwards clicks to ArticShowNoEdit.onZanClick.
 */
class ArticShowNoEditEditClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditEditClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.onZanClick();
    }
}
