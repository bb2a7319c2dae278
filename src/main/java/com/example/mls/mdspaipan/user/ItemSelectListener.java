package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
	final BzTimeInput activity;
	ItemSelectListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		//将选择的项设置给TextView中
		String itemString=activity.optionItems[position].toString();
		activity.optionTv.setText(itemString);//设置当前编辑框的值
		if(activity.optionDialog != null) activity.optionDialog.dismiss();
	}	
}
