/*
 * Click handler that asks the TkNote screen it holds to close itself.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class TkNoteBackListener implements View.OnClickListener {
    final TkNote note;
    TkNoteBackListener(TkNote tkNote){note=tkNote;}
    @Override
    public void onClick(View v) {
        note.closeActivity();
    }
}
