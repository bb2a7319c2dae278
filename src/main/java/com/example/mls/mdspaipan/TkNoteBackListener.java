package com.example.mls.mdspaipan;

import android.view.View;

class TkNoteBackListener implements View.OnClickListener {
    final TkNote note;
    TkNoteBackListener(TkNote n){note=n;}
    @Override
    public void onClick(View v) {
        note.closeActivity();
    }
}
