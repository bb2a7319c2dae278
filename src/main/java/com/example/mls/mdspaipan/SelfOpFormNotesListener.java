package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormNotesListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormNotesListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openNotes();
    }
}
