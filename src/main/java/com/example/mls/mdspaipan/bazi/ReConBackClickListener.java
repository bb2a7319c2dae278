/*
 * Click handler that holds the BzReConInput it closes; the clicked view is not read.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class ReConBackClickListener implements View.OnClickListener {
	final BzReConInput activity;

	ReConBackClickListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The back control only closes the input screen and sets no result.
		activity.finish();
	}

}
