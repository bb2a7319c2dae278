/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onStartClick
 * method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainStartClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onStartClick();
    }
}
