/*
 * Sends any click to the held BzShowForm's openAnalysisTimeNote without checking the source view,
 * so several views can share it.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormAnalysisTimeClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormAnalysisTimeClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.openAnalysisTimeNote();
    }

}
