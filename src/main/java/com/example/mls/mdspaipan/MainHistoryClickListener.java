/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onHistoryClick
 * method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainHistoryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onHistoryClick();
    }
}
