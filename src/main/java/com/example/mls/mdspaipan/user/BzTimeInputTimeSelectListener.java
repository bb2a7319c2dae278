/*
 * When a time entry is tapped, its text is copied into the activity's time field and the picker
 * dialog, if held, is closed; nothing is parsed here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class BzTimeInputTimeSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	BzTimeInputTimeSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项显示在TextView中
		String timeString=activity.timeItems[position].toString();
		activity.timeTv.setText(timeString);
		if(activity.timeDialog != null) activity.timeDialog.dismiss();
	}	
}
