/*
 * Keeps the input screen's gender in step with its radio group: the man button sets 1, and any
 * other checked id sets 0.
 */
package com.example.mls.mdspaipan.bazi;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final BzReConInput activity;

	RadioCheckListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.manRadio.getId()) {
			activity.gender = 1;
		} else {
			activity.gender = 0;
		}
	}

}
