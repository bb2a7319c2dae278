/*
 * Shows one category of articles in a BaseListActivity list. setupPage reads the category from the
 * a_type extra and picks a matching cache key and title. It then requests the article list URL
 * with a_type as the parameter. parseList turns the JSON reply into UserInfoBean objects, storing
 * article data in that bean's fields. createItemView shortens and formats those fields for one
 * row. A click opens ArticShowNoEdit with the row's data and records the index in AppState. On
 * return, onResume applies comment and like counts gathered in AppState to that row.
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
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticListView extends BaseListActivity {
    /**
     * Category passed in by the caller; -1 means none was given.
     */
    int listType = -1;

    @Override
    protected void setupPage() {
        Intent intent = this.getIntent();

        if (intent == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            // A missing extra falls back to -1 and is rejected just below.
            this.listType = intent.getIntExtra("a_type", -1);

            if (this.listType < 0) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                String title = "";

                // Any non-negative value other than these three constants still loads the list,
                // but with an empty title and no cache key set here.
                if (this.listType == StudyMain.TYPE_BASE) {
                    this.setCacheKey("allartic_base");
                    title = "基础理论";
                }

                if (this.listType == StudyMain.TYPE_SKILL) {
                    this.setCacheKey("allartic_skil");
                    title = "方法技巧";
                }

                if (this.listType == StudyMain.TYPE_SAMPLE) {
                    this.setCacheKey("allartic_sample");
                    title = "时局名例";
                }

                this.setTitleText(title);
                this.initList();
                String params = "a_type=" + this.listType;
                this.setRequestParams(params);
                this.loadUrl(RequestHelper.articleListUrl());
            }
        }
    }

    @Override
    protected void onItemClick(Object obj, int index) {
        // onResume later uses this index to find the row whose counts changed.
        AppState.selectedIndex = index;
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        Intent intent = new Intent(this, ArticShowNoEdit.class);
        intent.putExtra("a_index", index);
        // The bean fields hold article data under other names: sex holds the article id, zanTime
        // the update time, age the like count and memberState the comment count.
        intent.putExtra("a_id", userInfoBean.sex);
        intent.putExtra("up_t", userInfoBean.zanTime);
        intent.putExtra("u_name", userInfoBean.name);
        intent.putExtra("u_p_id", userInfoBean.city);
        intent.putExtra("u_id", userInfoBean.phone);
        intent.putExtra("a_type", this.listType);
        intent.putExtra("a_zan", userInfoBean.age);
        intent.putExtra("a_pl", userInfoBean.memberState);
        this.startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String jsonStr) {
        Log.v("test", "initViewByString:" + jsonStr);
        ArrayList<Object> result = new ArrayList<>();
        JSONObject json;
        int code;

        try {
            json = new JSONObject(jsonStr);
            code = json.getInt("r_code");

            // A nonzero r_code, like any exception below, makes this method return null rather
            // than an empty list. An empty r_page gives an empty list.
            if (code != 0) {
                SessionManager.handleLoginCode(code, this);
                result = null;
            } else {
                JSONArray pageArray = json.getJSONArray("r_page");

                for (int i = 0; i < pageArray.length(); i++) {
                    // Each entry fills a bean as follows: a_id into sex, a_title into userId,
                    // a_u_t into zanTime, a_zan into age, a_pl into memberState and u_sex into
                    // version. A missing key throws and discards the whole page.
                    json = (JSONObject) pageArray.get(i);
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.sex = json.getInt("a_id");
                    userInfoBean.phone = json.getString("u_id");
                    userInfoBean.userId = json.getString("a_title");
                    userInfoBean.zanTime = json.getLong("a_u_t");
                    userInfoBean.age = json.getInt("a_zan");
                    userInfoBean.memberState = json.getInt("a_pl");
                    userInfoBean.name = json.getString("u_name");
                    userInfoBean.city = json.getString("u_p_id");
                    userInfoBean.version = json.getInt("u_sex");
                    result.add(userInfoBean);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            result = null;
        }

        return result;
    }

    @Override
    protected View createItemView(Object obj, int pos) {
        LinearLayout view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.artic_list_item, null);
        TextView titleTv = (TextView) view.findViewById(R.id.artic_list_item_title_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.artic_list_item_time_tv);
        TextView unameTv = (TextView) view.findViewById(R.id.artic_list_item_uname_tv);
        TextView zanTv = (TextView) view.findViewById(R.id.artic_list_item_zan_tv);
        TextView plTv = (TextView) view.findViewById(R.id.artic_list_item_pl_tv);
        UserInfoBean item = (UserInfoBean) obj;
        String title = item.userId;
        String name = item.name;

        // A title longer than 20 characters keeps its first 19 and gets "..." appended. For
        // example, 25 characters become 19 plus the marker.
        if (title.length() > 20) {
            title = title.substring(0, 19) + "...";
        }

        if (name.length() > 6) {
            name = name.substring(0, 5) + "...";
        }

        // A version of 0 appends the female mark, and any other value appends the male mark.
        if (item.version == 0) {
            name = name + " ," + "女";
        } else {
            name = name + " ," + "男";
        }

        titleTv.setText(title);
        unameTv.setText(name);
        zanTv.setText(item.age + "");
        plTv.setText(item.memberState + "");
        // zanTime holds milliseconds since the epoch and is shown in the device's default time
        // zone.
        Date date = new Date(item.zanTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeTv.setText(sdf.format(date) + "");
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Apply comment and like changes made on the detail page to the selected item
        if (AppState.listPlAdded > 0 || AppState.listZanAdded > 0) {
            // If the stored index has no item, getItem can return null. The counters are still
            // reset in that case.
            UserInfoBean userInfoBean = (UserInfoBean) this.getItem(AppState.selectedIndex);

            if (AppState.listPlAdded > 0) {
                if (userInfoBean != null) {
                    userInfoBean.memberState += AppState.listPlAdded;
                }

                AppState.listPlAdded = 0;
            }

            if (AppState.listZanAdded > 0) {
                if (userInfoBean != null) {
                    // Comments grow by the full added count, but likes grow by exactly one however
                    // large listZanAdded is.
                    userInfoBean.age++;
                }

                AppState.listZanAdded = 0;
            }

            // The list is redrawn only when at least one counter changed.
            this.refresh();
        }
    }
}
