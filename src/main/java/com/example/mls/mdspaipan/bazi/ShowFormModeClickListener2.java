package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the mode dialog; ShowFormModeClickListener behaves the same way.
 */
class ShowFormModeClickListener2 implements View.OnClickListener {
    final BzShowForm form;

    ShowFormModeClickListener2(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.showModeDialog();
    }
}
