package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the action dialog; ShowFormActionIconClickListener does exactly the same.
 */
class ShowFormActionClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormActionClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.showActionDialog();
    }
}
