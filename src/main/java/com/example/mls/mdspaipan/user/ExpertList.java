/*
 * Shows the expert list titled 明家专栏 and opens ExpertArticList for the chosen entry. setupPage
 * loads the list URL with no request parameters under the fixed key art_expert. parseList turns
 * the r_page entries into NoteData, and createItemView shows each name.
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

public class ExpertList extends BaseListActivity {

    @Override
    protected void setupPage() {
        setTitleText("明家专栏");
        initList();
        setCacheKey("art_expert");
        loadUrl(RequestHelper.getExpertListUrl());
    }

    @Override
    protected void onItemClick(Object content, int position) {
        // NoteData fields: userId carries u_id, name the name, and pnumber u_p_id.
        NoteData item = (NoteData) content;
        Intent intent = new Intent(this, ExpertArticList.class);
        intent.putExtra("u_id", item.userId);
        intent.putExtra("u_name", item.name);
        intent.putExtra("u_p_id", item.pnumber);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String result) {
        Log.v("test", "getListByJsonString:" + result);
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
                NoteData item = new NoteData();
                item.name = currentObj.getString("u_name");
                item.userId = currentObj.getString("u_id");
                item.pnumber = currentObj.getString("u_p_id");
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
        LinearLayout mView = (LinearLayout) getLayoutInflater().inflate(R.layout.expert_list_item, null);
        TextView userText = (TextView) mView.findViewById(R.id.expert_list_item_name_tv);
        NoteData item = (NoteData) obj;
        String name = item.name;
        // The cut keeps all ten characters, so a 12-character name shows 10 characters and "...".
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        userText.setText(name);
        return mView;
    }
}
