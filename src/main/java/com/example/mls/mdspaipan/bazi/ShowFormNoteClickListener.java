/*
 * Sends any click to the held BzShowForm's openNoteDialog without checking which view fired it.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormNoteClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormNoteClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.openNoteDialog();
    }
}
