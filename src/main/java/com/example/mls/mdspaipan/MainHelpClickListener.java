/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onHelpClick method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainHelpClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onHelpClick();
    }
}
