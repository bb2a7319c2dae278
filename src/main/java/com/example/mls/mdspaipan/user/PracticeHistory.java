/*
 * Lists the practice questions the signed-in user has answered, fetched by mobile number, and
 * opens one in PracticeShow on tap. It shares the practice_list_item layout and the PracticeEntry
 * type with the set-question history. Here answeredAt is filled from u_a_t instead of a creation
 * time. The screen stores no shared selection index and has no resume handling of its own.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeHistory extends BaseListActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupPage()
    {
        this.setTitleText("练习记录");
        this.initList();

        this.setRequestParams("u_id=" + SessionManager.getMobile());

        this.loadUrl(RequestHelper.getHistoryUrl());
    }

    @Override
    protected void onItemClick(Object item, int index)
    {
        PracticeEntry e = (PracticeEntry)item;

        int practiceId = e.id;

        // Only the practice id is passed on, and no row index is recorded for this list.
        Intent intent = new Intent(this, PracticeShow.class);
        intent.putExtra("p_id", practiceId);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String raw)
    {
        Log.v("test", "initViewByString:" + raw);

        ArrayList<Object> items = new ArrayList<>();

        try
        {
            JSONObject jsonObject = new JSONObject(raw);

            int code = jsonObject.getInt("r_code");

            // A non-zero r_code is handed to the session manager and null is returned. Malformed
            // JSON or a missing field also returns null through the catch.
            if (code != 0)
            {
                SessionManager.handleLoginCode(code, this);

                return null;
            }

            JSONArray practices = jsonObject.getJSONArray("r_page");

            for(int i = 0; i < practices.length(); i++)
            {
                JSONObject practice = (JSONObject)practices.get(i);

                PracticeEntry e = new PracticeEntry();

                // bz holds the p_bz note and answeredAt the practice time u_a_t; flag is not
                // read from the response.
                e.id = practice.getInt("p_id");
                e.title = practice.getString("p_title");
                e.bz = practice.getString("p_bz");
                e.answeredAt = practice.getLong("u_a_t");
                items.add(e);
            }
        }
        catch (Exception err)
        {
            err.printStackTrace();
            return null;
        }

        return items;
    }

    @Override
    protected View createItemView(Object item, int index)
    {
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.practice_list_item, null);

        TextView mTitleTV = (TextView) layout.findViewById(R.id.practice_list_item_title_tv);
        TextView mBzTV = (TextView) layout.findViewById(R.id.practice_list_item_bz_tv);
        TextView mTimeTV = (TextView) layout.findViewById(R.id.practice_list_item_time_tv);
        TextView mStateTV = (TextView) layout.findViewById(R.id.practice_list_item_state_tv);

        PracticeEntry entry = (PracticeEntry)item;

        String title = entry.title;

        // Titles longer than 10 characters show their first 10 followed by "...", so an
        // 11-character title shows 10 characters and the ellipsis.
        if (title.length() > 10)
            title = title.substring(0, 10) + "...";

        // The time line shows when the question was answered, formatted from epoch milliseconds in
        // the device's default time zone.
        Date date = new Date(entry.answeredAt);
        String timeText = "练习时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        // Only a flag of 1 writes a state label. Any other value leaves the state view as the
        // layout inflated it.
        if(entry.flag == 1)
            mStateTV.setText("答题中");

        mTitleTV.setText(title);
        mBzTV.setText(entry.bz);
        mTimeTV.setText(timeText);

        return layout;
    }
}
