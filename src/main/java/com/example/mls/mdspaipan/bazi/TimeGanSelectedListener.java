/*
 * Spinner listener that passes the chosen row to BzInputActivity.setStem with pillar index 3, the
 * hour; its siblings use 0 for year, 1 for month and 2 for day.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

class TimeGanSelectedListener implements AdapterView.OnItemSelectedListener {
	final BzInputActivity activity;

	TimeGanSelectedListener(BzInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.setStem(position, 3);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
