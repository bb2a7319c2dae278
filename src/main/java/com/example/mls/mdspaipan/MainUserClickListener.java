/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onUserClick method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainUserClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainUserClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onUserClick();
    }
}
