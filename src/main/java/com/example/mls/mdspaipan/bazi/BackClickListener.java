/*
 * Closes BzInputActivity with finish() when the view it is attached to is clicked.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BzInputActivity activity;

	BackClickListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
