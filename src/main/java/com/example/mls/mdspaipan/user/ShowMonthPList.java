/*
 * Lists year-month entries from the server's month list. setupPage sets the title and asks the
 * BaseListActivity base to load the month-list URL. parseList turns the reply into IntPair rows,
 * createItemView draws each row as year-month, and a tap opens ShowMonthPListUsers for that entry.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowMonthPList extends BaseListActivity {

    @Override
    protected void setupPage() {

        this.setTitleText("月排行");

        this.showLoading();

        loadUrl(RequestHelper.getMonthListUrl());
    }

    private void openMonthUsers(int month, int year) {
        Intent intent = new Intent(this, ShowMonthPListUsers.class);
        intent.putExtra("p_month",month);
        intent.putExtra("p_year", year);
        startActivity(intent);
    }

    @Override
    protected void onItemClick(Object object, int position) {
        IntPair intPair = (IntPair)object;
        if (intPair != null) {
            // first holds the year and second the month, so they are passed in (month, year) order
            // to match openMonthUsers.
            this.openMonthUsers(intPair.second, intPair.first);
        }
    }

    @Override
    protected ArrayList<Object> parseList(String jsonStr) {

        Log.v("test", "month list initViewByString:"+jsonStr);

        ArrayList<Object> lists = new ArrayList<Object>();
        int ret = 1;
        try {
            JSONObject json = new JSONObject(jsonStr);
            ret = json.getInt("r_code");
            // A nonzero r_code is passed to handleLoginCode. Like any parse error or a row missing
            // year or month, it makes the result null rather than a partial list.
            if (ret != 0) {
                SessionManager.handleLoginCode(ret, this);
                lists = null;
            } else {

                JSONArray monthsJson = json.getJSONArray("r_page");

                for (int i=0; i< monthsJson.length();i++) {
                    JSONObject obj = (JSONObject)monthsJson.get(i);
                    IntPair intPair = new IntPair();
                    intPair.first =  obj.getInt("year");
                    intPair.second =  obj.getInt("month");
                    lists.add(intPair);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            lists = null;
        }

        return lists;
    }

    @Override
    protected View createItemView(Object object, int position) {

        LinearLayout layout = (LinearLayout)this.getLayoutInflater().inflate(R.layout.month_list_item, null);
        TextView dateTv = (TextView)layout.findViewById(R.id.month_list_item_ym_tv);
        IntPair pair = (IntPair) object;
        // Plain joining without padding, year first: year 7 with month 3 shows as '7-3'.
        String text = "" + pair.first + "-" + pair.second;
        dateTv.setText(text);
        return layout;
    }
}
