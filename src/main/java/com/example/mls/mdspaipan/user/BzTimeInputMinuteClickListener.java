/*
 * Passes a tap on the minute field to the activity's showMinuteDialog; the clicked view is not
 * read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputMinuteClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputMinuteClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showMinuteDialog();
	}
}
