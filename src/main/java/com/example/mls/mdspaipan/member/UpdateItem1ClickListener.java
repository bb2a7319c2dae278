/*
 * Click handler for the first tier row; it selects index 0, which is tier code 1.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

class UpdateItem1ClickListener implements View.OnClickListener {
	final UpdateHuiyuanNote note;
	UpdateItem1ClickListener(UpdateHuiyuanNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.selectItem(0);
	}
}
