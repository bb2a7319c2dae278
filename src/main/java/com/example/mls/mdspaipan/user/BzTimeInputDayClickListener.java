/*
 * Passes a tap on the day field to the activity's showDayDialog; the clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputDayClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputDayClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showDayDialog();
	}
}
