/*
 * Spinner listener that passes the chosen row to BzInputActivity.setStem with pillar index 1, the
 * month; its siblings use 0 for year, 2 for day and 3 for hour.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class MonthGanSelectedListener implements AdapterView.OnItemSelectedListener {
	final BzInputActivity activity;

	MonthGanSelectedListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.setStem(position, 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
