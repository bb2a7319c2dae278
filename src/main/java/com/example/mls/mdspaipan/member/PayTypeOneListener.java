package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that selects item 1.
 */
class PayTypeOneListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    PayTypeOneListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // PayTypeTwoListener passes 2, so the item numbers are 1-based.
        note.selectItem(1);
    }
}
