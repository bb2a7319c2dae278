package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerE implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerE(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showOptionDialog();
	}
}
