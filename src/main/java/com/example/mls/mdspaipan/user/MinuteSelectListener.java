package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class MinuteSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	MinuteSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String minuteString=activity.monthItems[position].toString();
		activity.monthTv.setText(minuteString);
		//记录当前选择的值
		minuteString=minuteString.trim();
		activity.month=Integer.parseInt(minuteString);
		//根据年月重新设置天数
		activity.refreshDays();
		if(activity.monthDialog != null) activity.monthDialog.dismiss();
	}	
}
