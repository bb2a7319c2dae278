/*
 * Click handler bound to one BzShowForm; each tap calls closeForm on that form, whatever view was
 * clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Closes the form; ShowFormCloseClickListener does exactly the same.
 */
class ShowFormCloseIconClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormCloseIconClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.closeForm();
    }
}
