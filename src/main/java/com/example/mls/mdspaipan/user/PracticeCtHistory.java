/*
 * Lists the practice questions the signed-in user has set, fetched by mobile number, and opens one
 * in PracticeShow on tap. parseList turns the r_page array into PracticeEntry items.
 * createItemView draws each item with a shortened title, its note, the set time and a review state
 * taken from p_flag. The tapped row's index is stored in the shared AppState.selectedIndex. If the
 * question was deleted elsewhere, that row is removed locally when this screen resumes, and the
 * state is cleared.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeCtHistory extends BaseListActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupPage()
    {
        this.setTitleText("出题记录");
        this.initList();

        this.setRequestParams("u_id=" + SessionManager.getMobile());

        this.loadUrl(RequestHelper.getCtHistoryUrl());
    }

    @Override
    protected void onItemClick(Object item, int index)
    {
        PracticeEntry e = (PracticeEntry)item;

        int practiceId = e.id;

        //更新状态
        AppState.selectedIndex = index;

        // selectedIndex is set before PracticeShow starts because onResume uses it to find the row
        // to drop after a delete.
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

            // A non-zero r_code goes to the session manager and null is returned instead of a
            // list. A missing field in any entry also ends in null through the catch.
            if(code != 0)
            {
                SessionManager.handleLoginCode(code, this);

                return null;
            }

            JSONArray practices = jsonObject.getJSONArray("r_page");

            for(int i = 0; i < practices.length(); i++)
            {
                JSONObject practice = (JSONObject)practices.get(i);

                PracticeEntry e = new PracticeEntry();

                // bz holds the p_bz note, createdAt the set time and flag the review flag
                // p_flag.
                e.id = practice.getInt("p_id");
                e.title = practice.getString("p_title");
                e.bz = practice.getString("p_bz");
                e.createdAt = practice.getLong("p_i_time");
                e.flag = practice.getInt("p_flag");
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

        // Titles over 10 characters keep their first 10 and gain "...", so a 12-character title
        // displays as 13 characters.
        if (title.length() > 10)
            title = title.substring(0, 10) + "...";

        Date date = new Date(entry.createdAt);
        String timeText = "出题时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        // Flag values 0 to 3 map to not yet reviewed, reviewed and being answered, reviewed, and
        // not passed. Any other value leaves the state view as the layout inflated it.
        if(entry.flag == 0)
            mStateTV.setText("未审核");

        if(entry.flag == 1)
            mStateTV.setText("已审核.答题中");

        if(entry.flag == 2)
            mStateTV.setText("已审核");

        if(entry.flag == 3)
            mStateTV.setText("未通过");

        mTitleTV.setText(title);
        mBzTV.setText(entry.bz);
        mTimeTV.setText(timeText);

        return layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Unlike the article list, the state is reset only after a delete is seen, so the other
        // AppState flags survive a plain resume here.
        if(AppState.isPracticeDeleted())
        {
            this.deleteItem(AppState.selectedIndex);
            this.refresh();
            AppState.resetState();
        }
    }
}
