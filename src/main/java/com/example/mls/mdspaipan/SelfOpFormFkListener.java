/*
 * Button click handler that delegates to SelfOpForm.openFk, ignoring which view was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormFkListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormFkListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openFk();
    }
}
