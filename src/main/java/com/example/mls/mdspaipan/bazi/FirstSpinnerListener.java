package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BzReConInput activity;

	FirstSpinnerListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Sets the day branch (pillar 2); the second spinner sets the hour branch (3).
		activity.setZhiAt(arg2, 2);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
