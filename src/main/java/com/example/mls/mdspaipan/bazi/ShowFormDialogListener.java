/*
 * Dialog listener that passes the clicked index straight to BzShowForm.switchMode. The order of
 * the dialog's items therefore decides which mode each index selects.
 */
package com.example.mls.mdspaipan.bazi;

import android.content.DialogInterface;

class ShowFormDialogListener implements DialogInterface.OnClickListener {
    final BzShowForm form;

    ShowFormDialogListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.form.switchMode(which);
    }

}
