package com.example.mls.mdspaipan.user;

import android.view.View;

class BzPPShowFirstClickListener implements View.OnClickListener {
	final BzPPShow activity;
	BzPPShowFirstClickListener(BzPPShow activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.close();
	}
}
