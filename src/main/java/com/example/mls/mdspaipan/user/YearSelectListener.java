package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class YearSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	YearSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String yearString=activity.timeItems[position].toString();
		activity.timeTv.setText(yearString);
		if(activity.timeDialog != null) activity.timeDialog.dismiss();
	}	
}
