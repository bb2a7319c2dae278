/*
 * Button click handler that delegates to SelfOpForm.openSampleShare, ignoring which view raised
 * the click.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormSampleShareListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormSampleShareListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openSampleShare();
    }
}
