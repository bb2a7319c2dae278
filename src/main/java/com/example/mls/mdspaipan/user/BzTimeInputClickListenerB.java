package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerB implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerB(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.showMonthDialog();
	}
}
