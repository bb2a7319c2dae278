/*
 * Lists one user's articles, using the u_id and u_name extras that the caller put in the intent.
 * setupPage checks the extras, sets a shortened title and has BaseListActivity load the article
 * list for that u_id. parseList turns the r_page array into UserInfoBean rows, createItemView
 * draws each row, and onItemClick opens ArticShowNoEdit with the row's values. onItemClick also
 * stores the row position in AppState.selectedIndex, which lets onResume add the likes and
 * comments counted while the article was open to that row.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertArticList extends BaseListActivity {
    String userName = "";
    String userId = "";
    String pnumber = "";

    @Override
    protected void setupPage() {
        // A missing intent, u_id or u_name shows 数据错误 and returns before the list is set up.
        // u_p_id is passed on without a check.
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        userId = intent.getStringExtra("u_id");
        pnumber = intent.getStringExtra("u_p_id");
        userName = intent.getStringExtra("u_name");
        if (userId == null || userId.length() < 1) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userName == null || userName.length() < 1) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        String topic = userName;
        // Names longer than five characters keep their first four plus "...", so a six-character
        // name shows four characters and "...". A five-character name is shown whole.
        if (topic.length() > 5) {
            topic = topic.substring(0, 4) + "...";
        }
        setTitleText(topic);
        initList();
        // Both the key and the request body follow the user. For example, u_id 42 gives key "al42"
        // and body "u_id=42".
        setCacheKey("al" + userId);
        setRequestParams("u_id=" + userId);
        loadUrl(RequestHelper.getExpertArticleListUrl());
    }

    @Override
    protected void onItemClick(Object content, int position) {
        // The row fields are reused under other names (see parseList). sex holds a_id, zanTime
        // holds a_u_t, age holds a_zan and memberState holds a_pl, and they go back out under
        // those wire names.
        UserInfoBean item = (UserInfoBean) content;
        AppState.selectedIndex = position;
        Intent intent = new Intent(this, ArticShowNoEdit.class);
        intent.putExtra("a_id", item.sex);
        intent.putExtra("up_t", item.zanTime);
        intent.putExtra("u_name", userName);
        intent.putExtra("u_id", userId);
        intent.putExtra("u_p_id", pnumber);
        intent.putExtra("a_zan", item.age);
        intent.putExtra("a_pl", item.memberState);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String result) {
        Log.v("test", "initViewByString:" + result);
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            int r_Code = json.getInt("r_code");
            if (r_Code != 0) {
                if (SessionManager.handleLoginCode(r_Code, this)) {
                    return null;
                }
                return null;
            }
            JSONArray objArray = json.getJSONArray("r_page");
            for (int index = 0; index < objArray.length(); index++) {
                JSONObject currentObj = (JSONObject) objArray.get(index);
                UserInfoBean item = new UserInfoBean();
                item.sex = currentObj.getInt("a_id");
                item.zanCount = currentObj.getInt("a_type");
                item.userId = currentObj.getString("a_title");
                item.zanTime = currentObj.getLong("a_u_t");
                item.updateTime = currentObj.getLong("a_time");
                item.age = currentObj.getInt("a_zan");
                item.memberState = currentObj.getInt("a_pl");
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
        LinearLayout mView = (LinearLayout) getLayoutInflater().inflate(R.layout.artic_list_item, null);
        TextView title = (TextView) mView.findViewById(R.id.artic_list_item_title_tv);
        TextView time = (TextView) mView.findViewById(R.id.artic_list_item_time_tv);
        TextView user = (TextView) mView.findViewById(R.id.artic_list_item_uname_tv);
        TextView zan = (TextView) mView.findViewById(R.id.artic_list_item_zan_tv);
        TextView pl = (TextView) mView.findViewById(R.id.artic_list_item_pl_tv);
        UserInfoBean model = (UserInfoBean) obj;
        String titleText = model.userId;
        String userText = model.name;
        // Titles over 20 characters keep their first 19 plus "...", so a 25-character title shows
        // 19 characters and "...".
        if (titleText.length() > 20) {
            titleText = titleText.substring(0, 19) + "...";
        }
        if (userText.length() > 6) {
            userText = userText.substring(0, 5) + "...";
        }
        title.setText(titleText);
        user.setText(userText);
        String msg = "发表时间:";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This text is replaced right below. The final row text shows the a_time publish time and,
        // on a second line, the a_u_t modified time, both read as epoch milliseconds.
        msg = msg + sdf.format(new Date(model.updateTime));
        time.setText(msg);
        String msg2 = msg + "\n最新修改:";
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setText(msg2 + sdf2.format(new Date(model.zanTime)));
        zan.setText("" + model.age);
        pl.setText("" + model.memberState);
        return mView;
    }

    // Likes and comments made on the article opened from here are added to its row, as ArticListView does.
    @Override
    protected void onResume() {
        super.onResume();
        // For example, a row with a_pl 3 and listPlAdded 1 shows 4 comments. getItem may return
        // null, for instance when selectedIndex does not match a row here.
        UserInfoBean item = (UserInfoBean) getItem(AppState.selectedIndex);
        if (item != null) {
            item.memberState += AppState.listPlAdded;
            item.age += AppState.listZanAdded;
        }
        // Zeroing the counters keeps the same additions from being applied again on the next
        // resume.
        AppState.listZanAdded = 0;
        AppState.listPlAdded = 0;
        refresh();
    }
}
