/*
 * Button click handler that delegates straight to SelfOpForm.openAbout, ignoring which view was
 * clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormAboutListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormAboutListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openAbout();
    }
}
