/*
 * Passes a tap on the month field to the activity's showMonthDialog; the clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputMonthClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputMonthClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showMonthDialog();
	}
}
