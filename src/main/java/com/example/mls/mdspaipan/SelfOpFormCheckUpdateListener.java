/*
 * Button click handler that delegates to SelfOpForm.checkUpdate, ignoring the clicked view and its
 * id.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCheckUpdateListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCheckUpdateListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.checkUpdate();
    }
}
