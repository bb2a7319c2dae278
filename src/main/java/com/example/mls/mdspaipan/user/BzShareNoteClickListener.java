/*
 * Click listener bound to one BzShareNote; any click calls its close method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzShareNoteClickListener implements View.OnClickListener {
    final BzShareNote activity;
    BzShareNoteClickListener(BzShareNote act){activity=act;}
    @Override
    public void onClick(View v) {
        activity.close();
    }
}
