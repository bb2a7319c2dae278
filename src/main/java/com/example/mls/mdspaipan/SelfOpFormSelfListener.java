/*
 * Button click handler that delegates to SelfOpForm.openSelfIfLoggedIn, ignoring which view was
 * clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormSelfListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormSelfListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openSelfIfLoggedIn();
    }
}
