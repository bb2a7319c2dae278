/*
 * Supplies MonthPeriod entries to an AdapterView, one newly inflated cell per entry. Each cell
 * shows the first two characters of the entry's label on two lines, in bold, and in red when the
 * entry is flagged. getCount returns zero for a null list. The constructor also stores a
 * selectedIndex derived from the position it is given.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.List;

public class MonthAdapter extends BaseAdapter {
	Activity activity = null;
	List<MonthPeriod> months = null;
	public MonthAdapter(Activity activity, List<MonthPeriod> monthList, int month_position) {
		super();
		this.activity = activity;
		this.months = monthList;
		this.selectedIndex=month_position;
		// For example, a month_position of 1 is stored as selectedIndex 0.
		this.selectedIndex--;// stored one below the given position
	}
	/**
	 * This initializer is declared after the constructor but runs before the constructor body, so
	 * the constructor's value is the one kept.
	 */
	int selectedIndex=0;
	@Override
	public int getCount() {
        if (months==null)
        {
        	Log.v("test", "flowMonthList==null");
        	return 0;
        }
        else
        {
        	return months.size();
        }

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=this.activity.getLayoutInflater().inflate(R.layout.analysis_fmonth_gv_item, null);
        TextView fmonth_name_tv=(TextView)view.findViewById(R.id.fmonth_gv_list_item_fmonth_name_tv);
        MonthPeriod mInfo=months.get(position);
        String name=mInfo.label;
        // Needs a label of at least two characters; "ABC" shows "A" above "B".
        fmonth_name_tv.setText(name.substring(0,1)+"\n"+name.substring(1,2));
        fmonth_name_tv.getPaint().setFakeBoldText(true);
        if(mInfo.flagged)
        {
        	fmonth_name_tv.setTextColor(Color.rgb(240, 10, 10));
        }
		return view;
	}
}
