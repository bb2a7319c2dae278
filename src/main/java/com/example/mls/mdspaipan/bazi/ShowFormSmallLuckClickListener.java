/*
 * Sends each click to toggleSmallLuck on the held BzShowForm without checking the source view.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ShowFormSmallLuckClickListener implements View.OnClickListener {
    final BzShowForm form;

    ShowFormSmallLuckClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(View v) {
        this.form.toggleSmallLuck();
    }
}
