package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Closes the form; ShowFormCloseIconClickListener does exactly the same.
 */
class ShowFormCloseClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormCloseClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.closeForm();
    }
}
