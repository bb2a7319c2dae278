/*
 * Handles only clicks from the view with id pp_bottom_note_edit_tv, which open the note editor on
 * the held BzShowForm. Clicks from other ids do nothing.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;

class ShowFormNoteEditClickListener implements View.OnClickListener {
	final BzShowForm form;

    ShowFormNoteEditClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        // TextView 点击
        case R.id.pp_bottom_note_edit_tv:
        	// The AppState flag is set before openEditNote runs, so it is already in place when
        	// the editor opens.
        	AppState.setEditingNote();
			this.form.openEditNote();
			break;
        default:
            break;
        }

	}

}
