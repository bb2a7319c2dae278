package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button that always runs resetBusy, whatever id arrives.
 */
class PracticeShowConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.resetBusy();
    }

    final PracticeShow owner;

    PracticeShowConfirmListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }
}
