/*
 * Button click handler that delegates to SelfOpForm.openPractice, ignoring which view was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormPracticeListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormPracticeListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openPractice();
    }
}
