package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BzReConInput activity;

	SecondSpinnerListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Makes the same call as the first spinner's listener, with 3 in place of 2.
		activity.setZhiAt(arg2, 3);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
