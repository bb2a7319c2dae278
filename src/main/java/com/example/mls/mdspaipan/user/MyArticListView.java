package com.example.mls.mdspaipan.user;

import android.content.Intent;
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

/**
 * Lists the signed-in user's own articles, fetched by mobile number and cached under a key, and
 * opens one in ArticShow on tap. parseList turns the r_page array into UserInfoBean rows, reusing
 * that type's fields for the article id, title and two timestamps, and createItemView renders each
 * row. When the screen resumes, flags in the shared AppState say whether an article was edited or
 * deleted. The row at AppState.selectedIndex is then patched or removed locally, the list is
 * refreshed, and the flags are cleared.
 */
public class MyArticListView extends BaseListActivity
{
    @Override
    protected void setupPage()
    {
        this.setTitleText("我的文章");
        this.initList();

        this.setCacheKey("myartic");
        this.setRequestParams("u_id=" + SessionManager.getMobile());

        this.loadUrl(RequestHelper.getMyArticUrl());
    }

    @Override
    protected void onItemClick(Object item, int index)
    {
        // Here the UserInfoBean fields carry article data, as filled in parseList: sex is the
        // article id and zanTime the last update time.
        UserInfoBean row = (UserInfoBean)item;

        int articleId = row.sex;
        long upTime = row.zanTime;

        Intent intent = new Intent(this, ArticShow.class);
        intent.putExtra("a_index", index);
        intent.putExtra("a_id", articleId);
        intent.putExtra("up_t", upTime);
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

            int succed = jsonObject.getInt("r_code");

            // A non-zero r_code is handed to the session manager, and null is returned instead of
            // a list, the same result as a parse error.
            if(succed != 0)
            {
                SessionManager.handleLoginCode(succed, this);

                return null;
            }

            JSONArray articles = jsonObject.getJSONArray("r_page");

            for(int i = 0; i < articles.length(); i++)
            {
                JSONObject article = (JSONObject)articles.get(i);

                UserInfoBean row = new UserInfoBean();

                row.sex = article.getInt("a_id");                     //文章id
                row.userId = article.getString("a_title");            //标题
                row.zanTime = article.getLong("a_u_t");               //最新更新时间
                row.updateTime = article.getLong("a_time");           //发表时间
                items.add(row);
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
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.artic_list_item, null);

        TextView mTitleTV = (TextView) layout.findViewById(R.id.artic_list_item_title_tv);
        TextView mTimeTV = (TextView) layout.findViewById(R.id.artic_list_item_time_tv);
        TextView mUnameTV = (TextView) layout.findViewById(R.id.artic_list_item_uname_tv);

        UserInfoBean row = (UserInfoBean)item;

        String title = row.userId;

        // Titles over 20 characters are cut to 19 plus an ellipsis, so a 25-character title shows
        // its first 19 characters and then "...". The name below is cut the same way once it
        // passes 6 characters, keeping 5.
        if(title.length() > 20)
            title = title.substring(0, 19) + "...";

        String uname = row.name;

        if(uname.length() > 6)
            uname = uname.substring(0, 5) + "...";

        mTitleTV.setText(title);

        mUnameTV.setText(uname);

        Date date = new Date(row.updateTime);
        // Timestamps are epoch milliseconds, formatted in the device's default time zone.
        String ds = "发表时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        mTimeTV.setText(ds);

        Date date2 = new Date(row.zanTime);
        String ds2 = ds + "\n最新修改:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
        // This second setText replaces the first, so the time view shows the publish line followed
        // by the last-modified line.
        mTimeTV.setText(ds2);

        return layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if(AppState.isArticEdited())
        {
            // Only the edited row's title and modification time are updated in place, and the new
            // time comes from the phone's clock rather than from the server.
            UserInfoBean edited = (UserInfoBean)this.getItem(AppState.selectedIndex);

            edited.userId = AppState.currentTitle;
            edited.zanTime = System.currentTimeMillis();

            this.refresh();
        }

        if(AppState.isArticDeleted())
        {
            this.deleteItem(AppState.selectedIndex);
            this.refresh();
        }

        // Clearing the flags on every resume stops a stale edit or delete flag from acting again
        // on a later return to this screen.
        AppState.resetState();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The flags are cleared again on destroy so they do not carry over to the next screen that
        // reads AppState.
        AppState.resetState();
    }
}
