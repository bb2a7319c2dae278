/*
 * Passes a tap on the submit control to the activity's submitInput; the clicked view is not read.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputSubmitClickListener implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputSubmitClickListener(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.submitInput();
	}
}
