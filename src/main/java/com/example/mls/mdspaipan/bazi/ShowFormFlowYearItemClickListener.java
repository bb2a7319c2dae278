/*
 * Grid item listener bound to one BzShowForm. It only forwards the flow-year position; what that
 * position means is decided by the form.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped position to onFlowYearItemClick; the view and row id are ignored.
 */
class ShowFormFlowYearItemClickListener implements AdapterView.OnItemClickListener {
    final BzShowForm form;

    ShowFormFlowYearItemClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.form.onFlowYearItemClick(position);
    }

}
