/*
 * Feeds a grid from a list of FlowTime items, one cell per item. Every getView call builds its
 * cell from scratch. Each cell stacks the two characters of the item's text and turns red for the
 * selected item. getItem and getItemId carry no data.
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
 * Grid adapter for the twelve hours of a day, red when selected.
 */
public class FlowTimeAdapter extends BaseAdapter {
	Activity activity = null;
	List<FlowTime> times = null;
	public FlowTimeAdapter(Activity activity, List<FlowTime> times) {
		super();
		this.activity = activity;
		this.times = times;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return times == null ? 0 : times.size();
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
		// A new view is inflated on every call and convertView is ignored, so a cell never keeps
		// another item's red colour.
		View view = activity.getLayoutInflater().inflate(R.layout.analysis_fmonth_gv_item, null);
		TextView nameTv = (TextView) view.findViewById(R.id.fmonth_gv_list_item_fmonth_name_tv);
		FlowTime time = times.get(position);
		// The text needs at least two characters; the first and second are put on separate lines.
		nameTv.setText(time.text.substring(0, 1) + "\n" + time.text.substring(1, 2));
		nameTv.getPaint().setFakeBoldText(true);
		if (time.selected) {
			nameTv.setTextColor(Color.rgb(240, 10, 10));
		}
		return view;
	}
}
