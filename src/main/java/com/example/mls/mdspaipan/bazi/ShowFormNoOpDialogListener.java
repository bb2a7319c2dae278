/*
 * Dialog listener with an empty onClick. A button using it does only what the dialog does by
 * default.
 */
package com.example.mls.mdspaipan.bazi;

import android.content.DialogInterface;

class ShowFormNoOpDialogListener implements DialogInterface.OnClickListener {
    final BzShowForm form;

    ShowFormNoOpDialogListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
