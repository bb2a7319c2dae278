/*
 * When a minute entry in the picker is tapped, its text is copied into the activity's minute field
 * and the picker dialog, if one is held, is closed; no number is parsed or stored here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class BzTimeInputMinuteSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	BzTimeInputMinuteSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项设置给TextView中
		String minuteString=activity.minuteItems[position].toString();
		activity.minuteTv.setText(minuteString);//设置当前编辑框的值
		if(activity.minuteDialog != null) activity.minuteDialog.dismiss();
	}	
}
