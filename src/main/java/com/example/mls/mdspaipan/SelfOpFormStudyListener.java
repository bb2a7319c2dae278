/*
 * Button click handler that delegates to SelfOpForm.openStudy, ignoring which view was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormStudyListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormStudyListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openStudy();
    }
}
