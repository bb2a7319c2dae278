package com.example.mls.mdspaipan.Util;

import android.view.View;

class BaseListMenuClickListener implements View.OnClickListener {

    final BaseListActivity2 owner;

    BaseListMenuClickListener(BaseListActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.initAdapter();
    }

}
