/*
 * Sends any click to the held BzShowForm's copyBaZiToClipboard, whichever view was clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormCopyClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormCopyClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.copyBaZiToClipboard();
    }
}
