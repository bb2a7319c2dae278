/*
 * Closes the owning BaseListActivity with finish() when the view it is attached to is clicked.
 */
package com.example.mls.mdspaipan.Util;

import android.view.View;

class BaseListBackClickListener implements View.OnClickListener {

    final BaseListActivity owner;

    BaseListBackClickListener(BaseListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }

}
