/*
 * Click handler whose only action is calling BzInputActivity.showResult, whatever view was
 * clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class RunClickListener implements View.OnClickListener {
	final BzInputActivity activity;

	RunClickListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showResult();
	}

}
