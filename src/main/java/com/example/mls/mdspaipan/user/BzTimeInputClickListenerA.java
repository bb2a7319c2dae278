package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerA implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerA(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showYearDialog();
	}
}
