/*
 * Reacts only when the box becomes checked, by calling shareAndFinish; unchecking it does nothing.
 */
package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

class BzShareNoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BzShareNote activity;
    BzShareNoteCheckListener(BzShareNote act){activity=act;}
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.shareAndFinish();
        }
    }
}
