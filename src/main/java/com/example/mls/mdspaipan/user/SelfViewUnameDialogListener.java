/*
 * Dialog button handler that has the owning SelfView run saveUname for any button index; the
 * dialog is not read.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewUnameDialogListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewUnameDialogListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveUname();
    }
}
