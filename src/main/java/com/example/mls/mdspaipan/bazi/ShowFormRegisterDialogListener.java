package com.example.mls.mdspaipan.bazi;

import android.content.DialogInterface;

/**
 * Opens registration whichever dialog button or item was clicked.
 */
class ShowFormRegisterDialogListener implements DialogInterface.OnClickListener {
    final BzShowForm form;

    ShowFormRegisterDialogListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.form.openRegister();
    }

}
