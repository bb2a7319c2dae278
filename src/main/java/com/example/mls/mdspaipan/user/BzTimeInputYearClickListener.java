/*
 * Passes a tap on the year field to the activity's showYearDialog; the clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputYearClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputYearClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showYearDialog();
	}
}
