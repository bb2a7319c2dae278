/*
 * Button click handler that delegates to SelfOpForm.openXlyz, ignoring which view was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormXlyzListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormXlyzListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openXlyz();
    }
}
