package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the action dialog; ShowFormActionClickListener does exactly the same.
 */
class ShowFormActionClickListener2 implements View.OnClickListener {
    final BzShowForm form;

    ShowFormActionClickListener2(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.showActionDialog();
    }
}
