/*
 * Handles a tap in the day list: it looks up the tapped day's label, shows it in dayTv, stores it
 * as a number in the activity's day field and closes the day dialog if one is open.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class DaySelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	DaySelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String[] daysNamSet=activity.getDayItems(activity.year, activity.month, GlobalSettings.solarInput, GlobalSettings.leapMonth);
		String dayString=daysNamSet[position].toString();
		activity.dayTv.setText(dayString);
		//记录当前选择的天
		dayString=dayString.trim();
		// The trimmed label must be a plain integer, or parseInt throws.
		activity.day=Integer.parseInt(dayString);
		if(activity.dayDialog != null) activity.dayDialog.dismiss();
	}	
}
