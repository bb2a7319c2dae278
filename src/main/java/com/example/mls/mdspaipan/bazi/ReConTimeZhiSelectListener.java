/*
 * Spinner listener bound to the BzReConInput screen. Each chosen row goes straight to setZhiAt as
 * a branch index, and clearing the selection changes nothing.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class ReConTimeZhiSelectListener implements AdapterView.OnItemSelectedListener {
	final BzReConInput activity;

	ReConTimeZhiSelectListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Makes the same call as ReConDayZhiSelectListener, with 3 in place of 2.
		activity.setZhiAt(position, 3);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
