/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onShareClick
 * method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onShareClick();
    }
}
