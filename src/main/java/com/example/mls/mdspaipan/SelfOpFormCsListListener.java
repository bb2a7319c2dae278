/*
 * Button click handler that delegates to SelfOpForm.openCsListIfLoggedIn, passing on nothing about
 * the clicked view.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCsListListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCsListListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openCsListIfLoggedIn();
    }
}
