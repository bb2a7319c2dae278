/*
 * Dialog button handler that has the owning SelfView save its sex setting, whichever button index
 * arrives.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewSexDialogListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewSexDialogListener(SelfView selfView){this.owner=selfView;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveSex();
    }
}
