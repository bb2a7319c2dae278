/*
 * Holds the ArticInput passed at construction, so one instance stays tied to that screen for its
 * whole life.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's close and nothing else.
 */
class ArticInputBackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        owner.close();
    }

    final ArticInput owner;

    ArticInputBackClickListener(ArticInput articInput) {
        owner = articInput;
    }

}
