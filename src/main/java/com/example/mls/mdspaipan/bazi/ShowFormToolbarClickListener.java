/*
 * Routes clicks from several toolbar views, told apart by view id, to the matching action on the
 * held BzShowForm. One instance can therefore be attached to all of those views. Ids not listed do
 * nothing.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;

class ShowFormToolbarClickListener implements View.OnClickListener {
	
	final BzShowForm form;

    ShowFormToolbarClickListener(BzShowForm bzshowform) {
        this.form = bzshowform;
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pp_cs_btn_ll:
			this.form.openAnalysisTimeNote();
			break;
		case R.id.pp_cg_btn_ll:
			this.form.openCgShow();
			break;
		case R.id.pp_cut_jp_btn_ll:
			this.form.saveScreenshot();
			break;
		case R.id.pp_cut_copy_btn_ll:
			this.form.copyBaZiToClipboard();
			break;
		case R.id.pp_share_btn_ll:
			this.form.shareCase();
			break;
		case R.id.pp_collect_btn_ll:
			this.form.collectCase();
			break;

		case R.id.pp_show_note_btn_ll:
			this.form.showNoteDialog();
			break;
		case R.id.pp_edit_note_btn_ll:
			// As with the bottom edit link, AppState is marked before openEditNote runs, and this
			// order is kept.
			AppState.setEditingNote();
			this.form.openEditNote();
			break;
		case R.id.pp_delete_btn_ll:
			this.form.confirmDeleteCase();
			break;
		default:
			break;
		}

	}

}
