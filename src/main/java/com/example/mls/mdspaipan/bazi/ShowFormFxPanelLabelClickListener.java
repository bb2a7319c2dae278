/*
 * Click handler bound to one BzShowForm; each tap calls toggleFxPanel on that form and ignores the
 * clicked view.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Toggles the Fx panel; ShowFormFxPanelClickListener does exactly the same.
 */
class ShowFormFxPanelLabelClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormFxPanelLabelClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.toggleFxPanel();
    }
}
