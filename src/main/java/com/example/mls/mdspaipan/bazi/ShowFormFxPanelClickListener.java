package com.example.mls.mdspaipan.bazi;

import android.view.View;

/**
 * Toggles the Fx panel; ShowFormFxPanelLabelClickListener does exactly the same.
 */
class ShowFormFxPanelClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormFxPanelClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;

    }

    @Override
    public void onClick(View v) {
        this.form.toggleFxPanel();
    }

}
