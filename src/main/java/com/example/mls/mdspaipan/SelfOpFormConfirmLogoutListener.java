/*
 * Button click handler that calls SelfOpForm.confirmLogout rather than logout, ignoring which view
 * was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormConfirmLogoutListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormConfirmLogoutListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.confirmLogout();
    }
}
