/*
 * Click listener that calls closeScreen() on the RenYuanSiLingNote it holds, whatever view was
 * clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class NoteClickListener implements View.OnClickListener {

    final RenYuanSiLingNote note;

    NoteClickListener(RenYuanSiLingNote note){
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.closeScreen();
    }
}
