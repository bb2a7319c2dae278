/*
 * Forwards every tap on its view to the input screen's runQuery, with no guard against repeated
 * taps.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final BzReConInput activity;

	SubmitClickListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.runQuery();
	}

}
