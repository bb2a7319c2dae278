/*
 * Click listener bound to one ArticShowNoEdit; no state is kept here, and every click calls
 * openPlList.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the comment icon: forwards clicks to ArticShowNoEdit.openPlList.
 */
class ArticShowNoEditPlListClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditPlListClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.openPlList();
    }
}
