/*
 * When a month entry is tapped, the item is shown, stored as the activity's month, the day list is
 * refreshed for the new year and month, and the picker closes.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class BzTimeInputMonthSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	BzTimeInputMonthSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String monthString=activity.monthItems[position].toString();
		activity.monthTv.setText(monthString);
		//记录当前选择的值
		monthString=monthString.trim();
		// parseInt needs bare digits, so the text is trimmed first: " 2" becomes 2.
		activity.month=Integer.parseInt(monthString);
		//根据年月重新设置天数
		activity.refreshDays();
		// Closing comes last, after refreshDays has already seen the new month.
		if(activity.monthDialog != null) activity.monthDialog.dismiss();
	}	
}
