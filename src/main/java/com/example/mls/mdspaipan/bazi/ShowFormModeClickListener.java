package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the mode dialog; ShowFormSwitchAnalysisClickListener behaves the same way.
 */
class ShowFormModeClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormModeClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.showModeDialog();
    }

}
