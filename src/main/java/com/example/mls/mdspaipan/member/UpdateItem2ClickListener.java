/*
 * Click listener bound to one UpdateHuiyuanNote that calls selectItem(1) on each click, whatever
 * view was clicked.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that selects the second item (index 1).
 */
class UpdateItem2ClickListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    UpdateItem2ClickListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // UpdateItem3ClickListener passes 2, so the item numbers are 0-based.
        note.selectItem(1);
    }
}
