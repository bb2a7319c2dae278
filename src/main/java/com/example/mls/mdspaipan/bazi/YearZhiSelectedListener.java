/*
 * Spinner listener that passes the chosen row to BzInputActivity.setBranch with pillar index 0,
 * the year; its siblings use 1 for month, 2 for day and 3 for hour.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class YearZhiSelectedListener implements AdapterView.OnItemSelectedListener {
	final BzInputActivity activity;

	YearZhiSelectedListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.setBranch(position, 0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
