/*
 * Forwards clicks on whatever view it is attached to into UpdateHuiyuanNote's loadPrices; the
 * clicked view is ignored.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that loads the prices on click.
 */
class LoadPricesClickListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    LoadPricesClickListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.loadPrices();
    }
}
