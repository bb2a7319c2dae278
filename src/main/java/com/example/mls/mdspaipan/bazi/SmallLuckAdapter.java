/*
 * Supplies rows for a BaZiChart's small luck list. Row 0 is a header labelled 虚岁 and 小运, and each
 * later row shows one StatItem's count and label.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

public class SmallLuckAdapter extends BaseAdapter {
    Activity activity = null;
    BaZiChart chart = null;

    public SmallLuckAdapter(Activity activity, BaZiChart chart){
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public int getCount() {
        // one extra row for the header
        int count = chart.smallLuckList.size();
        // An empty list gives zero rows, so the header is never shown alone; three items give four
        // rows.
        if(count>0)
            return count+1;
        else
            return count;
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
        // Inflated fresh on each call and convertView is not used, so header colours never carry
        // into data rows.
        View itemView = activity.getLayoutInflater().inflate(R.layout.small_luck_item, null);
        TextView agetv = (TextView)itemView.findViewById(R.id.small_luck_item_age_tv);
        TextView luckNameTv = (TextView)itemView.findViewById(R.id.small_luck_item_luckname_tv);

        if(position==0){
            agetv.setText("虚岁:");
            luckNameTv.setText("小运:");

            // Header colour: near-black when blackWhite, red otherwise.
            if(GlobalSettings.blackWhite) {
                int headerColor = Color.rgb(8,8,8);
                agetv.setTextColor(headerColor);
                luckNameTv.setTextColor(headerColor);
            }
            else {
                agetv.setTextColor(Color.rgb(240,10,10));
                luckNameTv.setTextColor(Color.rgb(240,10,10));
            }
        }
        else{
            // Row n reads entry n-1 to skip the header, so row 1 shows entry 0.
            StatItem item = chart.smallLuckList.get(position-1);
            // count fills the 虚岁 column and label fills the 小运 column. Data rows set no colour and
            // keep the layout's.
            agetv.setText(""+item.count);
            luckNameTv.setText(item.label);
        }

        return itemView;
    }
}
