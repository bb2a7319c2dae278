/*
 * Supplies a list of PaiPanData days to an AdapterView: getCount gives the list size, or zero when
 * the list is null, and getView inflates a new cell for each position. Each cell shows the day's
 * dayGanZhi label and, when a solar date is known, its month and day. Days marked selected get red
 * text.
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

public class DayAdapter extends BaseAdapter {
	Activity activity = null;
	List<PaiPanData> days = null;
	
	public DayAdapter(Activity activity, List<PaiPanData> days) {
		super();
		this.activity = activity;
		this.days = days;
	}

	@Override
	public int getCount() {
        if (days==null)
        {
        	Log.v("test", "flowDayList==null");
        	return 0;
        }
        else
        {
        	return days.size();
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
		View view=activity.getLayoutInflater().inflate(R.layout.analysis_fday_gv_item, null);
		TextView fday_name_tv=(TextView)view.findViewById(R.id.fmonth_gv_list_item_fday_name_tv);
		TextView fday_yangli_tv =(TextView)view.findViewById(R.id.fmonth_gv_list_item_fday_yangli_tv);
		PaiPanData day=days.get(position);
		String label="";
		// without a solar date the label is shown vertically, one character per line
		if(day.solarMonth==-1)
		{
			// Needs dayGanZhi to have at least two characters, or substring throws; a label "AB"
			// becomes "A" above "B".
			label=day.dayGanZhi.substring(0,1)+"\n"+day.dayGanZhi.substring(1,2);
			fday_yangli_tv.setVisibility(View.GONE);
		}
		else
		{
			label=day.dayGanZhi;
			// For example, solarMonth 3 and solarDay 7 give "3/7".
			fday_yangli_tv.setText(day.solarMonth+"/"+day.solarDay);
		}
		fday_name_tv.setText(label);
		fday_name_tv.getPaint().setFakeBoldText(true);
		if(day.selected)
		{
			// Only selected days set a colour. Other cells keep the layout's default because each
			// cell is freshly inflated.
			fday_name_tv.setTextColor(Color.rgb(240, 10, 10));
		}
		return view;
	}

}
