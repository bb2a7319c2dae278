/*
 * Click handler bound to one BzShowForm; each tap calls showModeDialog on that form and ignores
 * the clicked view.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Opens the mode dialog; ShowFormModeClickListener behaves the same way.
 */
class ShowFormSwitchAnalysisClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormSwitchAnalysisClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.showModeDialog();
    }
}
