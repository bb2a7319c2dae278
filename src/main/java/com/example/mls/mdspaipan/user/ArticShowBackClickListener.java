/*
 * Holds a single ArticShow; neither the clicked view nor any other state affects the close call.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: forwards clicks to ArticShow.close, which closes the screen.
 */
class ArticShowBackClickListener implements View.OnClickListener {

    final ArticShow owner;
    ArticShowBackClickListener(ArticShow o){owner=o;}

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
