/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onSettingsClick
 * method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSettingsClick();
    }
}
