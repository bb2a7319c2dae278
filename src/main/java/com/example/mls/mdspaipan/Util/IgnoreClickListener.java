/*
 * Dialog button handler whose click runs no code; the MemberAuth owner passed in is stored but
 * never read.
 */
package com.example.mls.mdspaipan.Util;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
    final MemberAuth owner;

    IgnoreClickListener(MemberAuth owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignored
    }
}
