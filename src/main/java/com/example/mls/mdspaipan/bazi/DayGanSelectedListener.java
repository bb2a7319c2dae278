/*
 * Spinner listener that passes the chosen row to BzInputActivity.setStem with pillar index 2, the
 * day; its siblings use 0 for year, 1 for month and 3 for hour.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class DayGanSelectedListener implements AdapterView.OnItemSelectedListener {
	final BzInputActivity activity;

	DayGanSelectedListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.setStem(position, 2);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
