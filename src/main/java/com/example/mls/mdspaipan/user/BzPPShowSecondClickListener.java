package com.example.mls.mdspaipan.user;

import android.view.View;

class BzPPShowSecondClickListener implements View.OnClickListener {
	final BzPPShow activity;
	BzPPShowSecondClickListener(BzPPShow activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.saveAndFinish();
	}
}
