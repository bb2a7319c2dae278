package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Closes the form; ShowFormCloseClickListener does exactly the same.
 */
class ShowFormCloseClickListener2 implements View.OnClickListener {
    final BzShowForm form;

    ShowFormCloseClickListener2(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.closeForm();
    }
}
