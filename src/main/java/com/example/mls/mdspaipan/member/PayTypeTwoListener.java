package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that selects item 2.
 */
class PayTypeTwoListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    PayTypeTwoListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // Counterpart of PayTypeOneListener, passing 2 instead of 1 to selectItem.
        note.selectItem(2);
    }
}
