package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerC implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerC(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showDayDialog();
	}
}
