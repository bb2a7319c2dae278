/*
 * Feeds a grid from a list of FlowYear items. Each cell shows the item's ganZhi in bold over its
 * numeric year and turns red for the selected item. A fresh view is inflated on each call.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.List;

/**
 * Grid adapter for the flow years of one luck: stem-branch over the year, red when selected.
 */
public class FlowYearAdapter extends BaseAdapter {
	Activity activity = null;
	List<FlowYear> years = null;
	int currentYear = 0;
	public FlowYearAdapter(Activity activity, List<FlowYear> years, int currentYear) {
		super();
		this.activity = activity;
		this.years = years;
		this.currentYear = currentYear;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return years == null ? 0 : years.size();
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
		// convertView is ignored, and each fresh view starts in the layout's default colour, so
		// only selected cells are red.
		View view = activity.getLayoutInflater().inflate(R.layout.analysis_fday_gv_item, null);
		TextView nameTv = (TextView) view.findViewById(R.id.fmonth_gv_list_item_fday_name_tv);
		TextView yearTv = (TextView) view.findViewById(R.id.fmonth_gv_list_item_fday_yangli_tv);
		FlowYear year = years.get(position);
		nameTv.setText(year.ganZhi);
		nameTv.getPaint().setFakeBoldText(true);
		// Joining with an empty string turns the int into text, so 1990 is shown as "1990".
		yearTv.setText("" + year.year);
		if (year.selected) {
			nameTv.setTextColor(Color.rgb(240, 10, 10));
		}
		return view;
	}
}
