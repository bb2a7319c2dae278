/*
 * Sends any click on a view it is attached to to the held BzShowForm's openRenYuanNote.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormAboutClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormAboutClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.openRenYuanNote();
    }
}
