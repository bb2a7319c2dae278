package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerD implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerD(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showTimeDialog();
	}
}
