/*
 * Click listener bound to one BzPPShow; any click calls saveAndFinish on it.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzPPShowOkClickListener implements View.OnClickListener {
	final BzPPShow activity;
	BzPPShowOkClickListener(BzPPShow activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.saveAndFinish();
	}
}
