/*
 * Dialog listener that calls the held BzShowForm's openLogin for any button or item index, without
 * using the dialog argument.
 */
package com.example.mls.mdspaipan.bazi;

import android.content.DialogInterface;

class ShowFormLoginDialogListener implements DialogInterface.OnClickListener {
    final BzShowForm form;

    ShowFormLoginDialogListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.form.openLogin();
    }
}
