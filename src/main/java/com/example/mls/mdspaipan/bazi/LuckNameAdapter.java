/*
 * Feeds the luck grid straight from a BaZiChart. The cell count comes from getLuckCount, and each
 * cell reads the DecadeLuck at the same index in luckList, so the two must agree in size. Each
 * cell shows the luck's stem-branch over its start year, in bold, and turns red when selected.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

/**
 * Grid adapter for the analysis luck row: position is the index in chart.luckList, red when selected.
 */
public class LuckNameAdapter extends BaseAdapter {
	Activity activity = null;
	BaZiChart chart = null;
	public LuckNameAdapter(Activity activity, BaZiChart chart) {
		super();
		this.activity = activity;
		this.chart = chart;
	}

	@Override
	public int getCount() {
		// There is no null check here, so chart must be set before the grid asks for a count.
		return chart.getLuckCount();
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
		// Reuses the flow-day cell layout and ignores convertView, inflating a fresh view on each
		// call.
		View view = activity.getLayoutInflater().inflate(R.layout.analysis_fday_gv_item, null);
		TextView nameTv = (TextView) view.findViewById(R.id.fmonth_gv_list_item_fday_name_tv);
		TextView yearTv = (TextView) view.findViewById(R.id.fmonth_gv_list_item_fday_yangli_tv);
		DecadeLuck luck = chart.luckList.get(position);
		nameTv.setText(luck.luckGanZhi);
		nameTv.getPaint().setFakeBoldText(true);
		yearTv.setText("" + luck.startYear);
		if (luck.selected) {
			nameTv.setTextColor(Color.rgb(240, 10, 10));
		}
		return view;
	}
}
