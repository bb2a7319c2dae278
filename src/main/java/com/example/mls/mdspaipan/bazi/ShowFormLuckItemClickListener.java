/*
 * Grid item listener bound to one BzShowForm. It only forwards the luck position; what that
 * position means is decided by the form.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped position to onLuckItemClick; the view and row id are ignored.
 */
class ShowFormLuckItemClickListener implements AdapterView.OnItemClickListener {
    final BzShowForm form;

    ShowFormLuckItemClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.form.onLuckItemClick(position);
    }

}
