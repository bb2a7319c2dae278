package com.example.mls.mdspaipan;

import android.view.View;

class TkNoteClickListener implements View.OnClickListener {
    final TkNote note;
    TkNoteClickListener(TkNote n){note=n;}
    @Override
    public void onClick(View v) {
        note.closeActivity();
    }
}
