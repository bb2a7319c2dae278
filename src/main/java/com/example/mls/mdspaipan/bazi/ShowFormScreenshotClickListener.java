/*
 * Sends any click to the held BzShowForm's saveScreenshot, whichever view was clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormScreenshotClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormScreenshotClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.saveScreenshot();
    }
}
