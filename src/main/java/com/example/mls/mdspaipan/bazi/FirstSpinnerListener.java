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
		// Passes the selected position with 2 as the marker for the first spinner. The second
		// spinner passes 3.
		activity.markReset(arg2, 2);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
