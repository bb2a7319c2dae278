/*
 * Button click handler that delegates to SelfOpForm.openNotes, ignoring which view was clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormNotesListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormNotesListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openNotes();
    }
}
