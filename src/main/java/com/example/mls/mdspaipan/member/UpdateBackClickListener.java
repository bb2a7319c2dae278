/*
 * Click listener bound to one UpdateHuiyuanNote; every click, whatever the view, calls close on
 * it.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * Listener that closes the screen on click.
 */
class UpdateBackClickListener implements View.OnClickListener {

    final UpdateHuiyuanNote note;

    UpdateBackClickListener(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen without checking any selection or payment state first.
        note.close();
    }
}
