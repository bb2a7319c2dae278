/*
 * Stateless click listener bound to one ArticShowNoEdit; the clicked view is never inspected.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: forwards clicks to ArticShowNoEdit.close.
 */
class ArticShowNoEditBackClickListener implements View.OnClickListener {

    final ArticShowNoEdit owner;
    ArticShowNoEditBackClickListener(ArticShowNoEdit o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
