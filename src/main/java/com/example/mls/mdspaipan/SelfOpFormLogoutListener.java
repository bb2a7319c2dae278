/*
 * Dialog button handler that runs SelfOpForm.logout when pressed; neither the dialog nor the
 * button index is inspected.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class SelfOpFormLogoutListener implements DialogInterface.OnClickListener {
    final SelfOpForm form;
    SelfOpFormLogoutListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        form.logout();
    }
}
