/*
 * Button click handler that delegates to SelfOpForm.openDonator, ignoring which view raised the
 * click.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormDonatorListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormDonatorListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openDonator();
    }
}
