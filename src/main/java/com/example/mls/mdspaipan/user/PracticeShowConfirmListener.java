package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

/**
 * Dialog button that always runs close, whatever id arrives.
 */
class PracticeShowConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        owner.close();
    }

    final PracticeShow owner;

    PracticeShowConfirmListener(PracticeShow practiceShow) {
        owner = practiceShow;
    }
}
