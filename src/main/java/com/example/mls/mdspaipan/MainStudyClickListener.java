/*
 * Forwards every click, whatever view it came from, to the held MainActivity's onStudyClick
 * method.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class MainStudyClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStudyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onStudyClick();
    }
}
