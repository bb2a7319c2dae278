/*
 * Lists users for one month. setupPage reads p_year and p_month from the intent and sends them as
 * request parameters to the month-users URL. parseList builds NoteData rows, createItemView shows
 * the count, name and sex, and a tap opens UserView with the row's u_id.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowMonthPListUsers extends BaseListActivity {

    // 初始Activity
    @Override
    protected void setupPage() {

        this.setTitleText("月排行");

        Intent intent = this.getIntent();
        int month =0;
        int year = 0;
        // Missing extras default to -1 and a missing intent leaves 0. Both fail the > 0 test, so
        // no request is sent and an error toast shows instead. For example, month 3 and year 7
        // give 'month=3&year=7'.
        if (intent != null) {
            year = intent.getIntExtra("p_year", -1);
            month = intent.getIntExtra("p_month", -1);
        }
        if (year >0 && month >0) {
            this.showLoading();
            this.setRequestParams("month=" + month + "&year=" +year);
            loadUrl(RequestHelper.getMonthUsersUrl());
        } else {
            this.hideLoading();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void openUserView(String uid) {
        Intent intent = new Intent(this, UserView.class);
        intent.putExtra("u_id", uid);
        startActivity(intent);
    }

    @Override
    protected void onItemClick(Object object, int position) {

        NoteData noteData = (NoteData)object;
        // parseList fills userId with getString, which throws rather than return null, so rows it
        // builds always pass this check.
        if (noteData.userId != null) {
            openUserView(noteData.userId);
        }
    }

    // 获取列表内容
    @Override
    protected ArrayList<Object> parseList(String jsonStr) {

        Log.v("test", "initViewByString:"+jsonStr);

        ArrayList<Object> lists = new ArrayList<Object>();
        int ret = 1;
        try {
            JSONObject json = new JSONObject(jsonStr);
            ret = json.getInt("r_code");
            // As in the month list, a nonzero r_code goes to handleLoginCode and the result
            // becomes null.
            if (ret != 0) {
                SessionManager.handleLoginCode(ret, this);

                lists = null;
            } else {

                JSONArray usersJson = json.getJSONArray("r_page");

                // NoteData fields: userId = u_id, rightCount = u_s, name = u_name, pnumber =
                // u_p_id, sex = u_sex. Any missing key throws and the whole list becomes null.
                for (int i=0; i< usersJson.length();i++) {
                    JSONObject obj = (JSONObject)usersJson.get(i);
                    NoteData data = new NoteData();
                    data.userId =  obj.getString("u_id");
                    data.rightCount =  obj.getInt("u_s");
                    data.name =  obj.getString("u_name");
                    data.pnumber =  obj.getString("u_p_id");
                    data.sex =  obj.getInt("u_sex");
                    lists.add(data);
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

        NoteData note = (NoteData) object;
        String name = note.name;
        String maxLenString = name;
        // Names of 17 or more characters become their first 15 plus '...'. A name of exactly 16
        // characters is kept whole.
        if (name.length()> 16) {
            maxLenString = name.substring(0, 15) + "...";
        }
        String sex = "女";
        // Any nonzero sex counts as 男, not only 1.
        if (note.sex != 0) {
            sex = "男";
        }
        // Example: rightCount 12, name 'abc' and sex 1 give '对12题   abc,男'.
        String text = "对"+ note.rightCount+ "题   " + maxLenString + "," + sex;
        dateTv.setText(text);
        return layout;
    }
}
