/*
 * Spinner listener that passes the chosen row to BzInputActivity.setBranch with pillar index 1,
 * the month; its siblings use 0 for year, 2 for day and 3 for hour.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class MonthZhiSelectedListener implements AdapterView.OnItemSelectedListener {
	final BzInputActivity activity;

	MonthZhiSelectedListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.setBranch(position, 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
