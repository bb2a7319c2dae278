/*
 * Dialog button handler whose click runs no code of its own; it keeps a MemberAuth owner but never
 * reads it.
 */
package com.example.mls.mdspaipan.Util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MemberAuth owner;

    DismissClickListener(MemberAuth owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed silently
    }
}
