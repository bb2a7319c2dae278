package com.example.mls.mdspaipan.user;

import android.view.View;

class BzTimeInputClickListenerF implements View.OnClickListener {
	final BzTimeInput activity;
	BzTimeInputClickListenerF(BzTimeInput activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.submitInput();
	}
}
