/*
 * Lists the FAQ entries, requesting them with type=0, and opens FAQShow for the chosen entry.
 * parseList keeps only each entry's id and title, and createItemView shows the title.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAQListForm extends BaseListActivity {
    @Override
    protected void setupPage() {
        setTitleText("常见问题");
        initList();
        setRequestParams("type=0");
        loadUrl(RequestHelper.getFaqListUrl());
    }

    @Override
    protected void onItemClick(Object content, int position) {
        ListRecord item = (ListRecord) content;
        Intent intent = new Intent(this, FAQShow.class);
        // The id is sent as an int extra, which FAQShow reads with getIntExtra under the same key.
        intent.putExtra("n_id", item.id);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String result) {
        Log.v("test", "noteInitView:" + result);
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            int r_Code = json.getInt("r_code");
            // Any non-zero r_code is passed to handleLoginCode and gives null, and so does any
            // parse error.
            if (r_Code != 0) {
                SessionManager.handleLoginCode(r_Code, this);
                return null;
            }
            JSONArray objArray = json.getJSONArray("r_page");
            for (int index = 0; index < objArray.length(); index++) {
                JSONObject currentObj = (JSONObject) objArray.get(index);
                ListRecord item = new ListRecord();
                item.id = currentObj.getInt("id");
                item.title = currentObj.getString("title");
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected View createItemView(Object obj, int position) {
        LinearLayout mView = (LinearLayout) getLayoutInflater().inflate(R.layout.note_list_item, null);
        TextView title = (TextView) mView.findViewById(R.id.note_list_item_title_tv);
        TextView time = (TextView) mView.findViewById(R.id.note_list_item_time_tv);
        String titleText = ((ListRecord) obj).title;
        // Titles over 20 characters keep their first 19 plus "...", so a 30-character title shows
        // 19 characters and "...".
        if (titleText.length() > 20) {
            titleText = titleText.substring(0, 19) + "...";
        }
        title.setText(titleText);
        return mView;
    }
}
