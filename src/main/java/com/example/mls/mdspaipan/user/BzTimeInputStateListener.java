/*
 * Relays spinner selections to a BzTimeInput activity by passing the selected position to
 * setTimeState.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class BzTimeInputStateListener implements AdapterView.OnItemSelectedListener {
	final BzTimeInput activity;
	BzTimeInputStateListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		activity.setTimeState(position);
	}

	/**
	 * Empty, so clearing the selection leaves the last time state in effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}	
}
