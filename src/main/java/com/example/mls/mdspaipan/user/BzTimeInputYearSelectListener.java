/*
 * When a year entry is tapped, the item is shown, stored as the activity's year, the day list is
 * refreshed for the new year and month, and the picker closes.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class BzTimeInputYearSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	BzTimeInputYearSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String yearString=activity.yearItems[position].toString();
		activity.yearTv.setText(yearString);
		//记录当前选择的值
		yearString=yearString.trim();
		// parseInt needs bare digits, so the text is trimmed first: " 1990" becomes 1990.
		activity.year=Integer.parseInt(yearString);
		//根据年月重新设置天数
		activity.refreshDays();
		// Closing comes last, after refreshDays has already seen the new year.
		if(activity.yearDialog != null) activity.yearDialog.dismiss();
	}	
}
