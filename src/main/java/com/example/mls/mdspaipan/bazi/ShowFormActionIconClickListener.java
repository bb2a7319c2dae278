/*
 * Click handler bound to one BzShowForm; each tap calls showActionDialog on that form and ignores
 * the clicked view.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the action dialog; ShowFormActionClickListener does exactly the same.
 */
class ShowFormActionIconClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormActionIconClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.showActionDialog();
    }
}
