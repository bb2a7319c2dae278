/*
 * Click listener bound to one UpdateHuiyuanNote; each click calls selectItem(2), regardless of
 * which view was clicked.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that selects the third item (index 2).
 */
class UpdateItem3ClickListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    UpdateItem3ClickListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // Counterpart of UpdateItem2ClickListener, passing 2 instead of 1 to selectItem.
        note.selectItem(2);
    }
}
