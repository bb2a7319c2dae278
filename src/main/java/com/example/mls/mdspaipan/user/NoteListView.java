/*
 * Shows the system notice list and opens a single notice on tap. setupPage loads the notice
 * address, and no request parameters or cache key are set here. parseList reads the r_page array
 * of the JSON reply into ListRecord items holding id, title and time, and createItemView draws one
 * row per record. Tapping a row passes only the notice id to NoteShow, which fetches the full text
 * itself.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteListView extends BaseListActivity
{
    @Override
    protected void setupPage()
    {
        this.setTitleText("系统公告");
        this.initList();

        this.loadUrl(RequestHelper.getNoticeUrl());
    }

    @Override
    protected void onItemClick(Object item, int index)
    {
        ListRecord record = (ListRecord)item;

        int id = record.id;

        Intent intent = new Intent(this, NoteShow.class);
        intent.putExtra("n_id", id);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String raw)
    {
        Log.v("test", "noteInitView:" + raw);

        ArrayList<Object> items = new ArrayList<>();

        try
        {
            JSONObject jsonObject = new JSONObject(raw);

            int succed = jsonObject.getInt("r_code");

            // Any non-zero r_code is passed to the session manager, and the method returns null,
            // the same result as a parse failure.
            if(succed != 0)
            {
                SessionManager.handleLoginCode(succed, this);

                return null;
            }

            JSONArray notices = jsonObject.getJSONArray("r_page");

            for(int i = 0; i < notices.length(); i++)
            {
                JSONObject notice = (JSONObject)notices.get(i);

                ListRecord record = new ListRecord();

                // getInt, getString and getLong throw when a field is missing, so a single bad
                // notice makes the whole parse return null.
                record.id = notice.getInt("id");
                record.title = notice.getString("title");
                record.timestamp = notice.getLong("t");
                items.add(record);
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
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.note_list_item, null);

        TextView mTitleTV = (TextView) layout.findViewById(R.id.note_list_item_title_tv);
        TextView mTimeTV = (TextView) layout.findViewById(R.id.note_list_item_time_tv);

        ListRecord record = (ListRecord)item;

        String title = record.title;

        // Titles longer than 20 characters keep 19 and gain "...", so a 22-character title shows
        // 19 characters plus the ellipsis.
        if (title.length() > 20)
            title = title.substring(0, 19) + "...";

        Date date = new Date(record.timestamp);
        // Only the date is shown, taken from the epoch-millisecond t field in the device's default
        // time zone.
        String ds = "" + new SimpleDateFormat("yyyy-MM-dd").format(date);

        mTitleTV.setText(title);
        mTimeTV.setText(ds);

        return layout;
    }
}
