/*
 * Passes a tap on the time field to the activity's showTimeDialog; the clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputTimeClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputTimeClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showTimeDialog();
	}
}
