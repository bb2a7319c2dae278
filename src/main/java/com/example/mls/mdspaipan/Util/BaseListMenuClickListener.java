/*
 * Calls showMenu on the owning BaseMenuListActivity when its view is clicked; initHeader attaches
 * it to the header's menu icon.
 */
package com.example.mls.mdspaipan.Util;

import android.view.View;

class BaseListMenuClickListener implements View.OnClickListener {

    final BaseMenuListActivity owner;

    BaseListMenuClickListener(BaseMenuListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showMenu();
    }

}
