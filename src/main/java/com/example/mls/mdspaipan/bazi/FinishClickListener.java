/*
 * Click listener that finishes the ShowWuXingActivity it was given, whatever view was clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ShowWuXingActivity activity;

    FinishClickListener(ShowWuXingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
