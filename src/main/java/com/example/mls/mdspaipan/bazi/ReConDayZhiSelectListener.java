/*
 * Spinner listener bound to the BzReConInput screen. Each chosen row goes straight to setZhiAt as
 * a branch index, and clearing the selection changes nothing.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class ReConDayZhiSelectListener implements AdapterView.OnItemSelectedListener {
	final BzReConInput activity;

	ReConDayZhiSelectListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Sets the day branch (pillar 2); ReConTimeZhiSelectListener sets the hour branch (3).
		activity.setZhiAt(position, 2);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
