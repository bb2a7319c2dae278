/*
 * Lists the users who match one answer statistic for a given p_id, in one of two modes picked by
 * the launching intent: by the number of questions answered correctly (flag 1) or by a given
 * question number (flag 2). setupPage reads and checks the extras, sets the title, and passes the
 * query string and URL to the base list class. parseList turns the JSON reply into NoteData rows,
 * createItemView renders each row as name, number and sex, and onItemClick opens that user's
 * detail screen.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 答题用户列表界面
public class DtUserListView extends BaseListActivity {
    /**
     * All fields start at 0 and are overwritten with -1 for any extra missing from the intent.
     */
    int flag = 0;// 1：按答对题目数列出用户；2：按答对的题号列出用户
    int pId = 0;
    int questionNo = 0;// flag=2时：题号
    int questionCount = 0;// flag=1时：答对题目数
    int result = 0;// flag=2时随请求提交的r_r

    @Override
    protected void setupPage() {
        // 获取flag，p_id，questionNo，questionCount，result
        Intent intent = getIntent();
        // If the intent is null, every field stays 0 and the check below passes. initList still
        // runs, but flag 0 matches neither branch, so no URL is loaded.
        if (null!=intent){
            flag = intent.getIntExtra("flag",-1);
            pId = intent.getIntExtra("p_id",-1);
            questionNo = intent.getIntExtra("p_n",-1);
            questionCount = intent.getIntExtra("p_s",-1);
            result = intent.getIntExtra("r_r",-1);
        }
        // A negative value means the extra was absent (getIntExtra returns the -1 default). The
        // toast shows and the list is neither initialised nor loaded.
        if (flag<0||pId<0){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        initList();
        String url;
        String param;
        // Only flags 1 and 2 issue a request; any other non-negative flag leaves the initialised
        // list without a loadUrl call.
        if (flag==1){
            if (questionCount<0){
                Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
                return;
            }
            setTitleText("答对"+questionCount+"个题目");
            // Example: p_id 7 and a count of 3 give "p_id=7&u_s=3". Both branches set the
            // parameters before calling loadUrl.
            param = "p_id="+pId+"&u_s="+questionCount;
            url = RequestHelper.scoreUserListUrl();
            Log.v("test","static "+url+","+param+",flag "+flag);
            setRequestParams(param);
            loadUrl(url);
        } else if (flag ==2){
            if (questionNo<0){
                Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
                return;
            }
            setTitleText("答对第"+questionNo+"题目");
            // r_r is sent exactly as read, so a missing extra sends -1; only the question number
            // is checked. Example: p_id 7, question 4 and r_r 1 give "p_id=7&t_no=4&r_r=1".
            param = "p_id="+pId+"&t_no="+questionNo+"&r_r="+result;
            url = RequestHelper.questionUserListUrl();
            Log.v("test","static "+url+","+param+",flag "+flag);
            setRequestParams(param);
            loadUrl(url);
        }
    }

    // 打开用户详情
    private void openUser(String userId){
        Intent intent = new Intent(this,UserView.class);
        intent.putExtra("u_id",userId);
        startActivity(intent);
    }

    // item点击事件
    @Override
    protected void onItemClick(Object object, int position) {
        // The cast holds because parseList adds only NoteData items. A row with a null userId
        // opens nothing.
        NoteData noteData = (NoteData) object;
        if (null!=noteData.userId){
            openUser(noteData.userId);
        }
    }

    // 解析json列表
    @Override
    protected ArrayList<Object> parseList(String json) {
        Log.v("test","initViewByString:"+json);
        ArrayList<Object> array = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            // getInt throws if r_code is absent; the catch then turns the result into null.
            int rCode = root.getInt("r_code");
            // A non-zero code is passed to SessionManager.handleLoginCode, and the method returns
            // null instead of a list.
            if (0!=rCode){
                SessionManager.handleLoginCode(rCode,this);
                array = null;
            } else {
                // r_code为0时获取r_page
                JSONArray rPageArray = root.getJSONArray("r_page");
                // A missing u_id, u_name, u_p_id or u_sex in any element throws, so the whole page
                // becomes null, not just that row.
                for (int i=0;i<rPageArray.length();i++){
                    JSONObject object = (JSONObject) rPageArray.get(i);
                    // 解析的元素转换成NoteData类型
                    NoteData noteData = new NoteData();
                    noteData.userId = object.getString("u_id");
                    noteData.name=object.getString("u_name");
                    noteData.pnumber = object.getString("u_p_id");
                    noteData.sex = object.getInt("u_sex");
                    array.add(noteData);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            array = null;
        }
        return array;
    }

    // 构建列表项视图
    @Override
    protected View createItemView(Object object, int position) {
        LinearLayout monthItem = (LinearLayout) getLayoutInflater().inflate(R.layout.month_list_item,null);
        TextView textView = (TextView) monthItem.findViewById(R.id.month_list_item_ym_tv);
        NoteData noteData = (NoteData) object;
        String title = noteData.name;
        // Names over 16 characters keep their first 15 plus "...", so a 20-character name shows as
        // 18 characters. A name of exactly 16 characters is left whole.
        if (title.length()> 16) {
            title = title.substring(0,15);
            title = title+"...";
        }
        String pnumber = noteData.pnumber;
        String name = title +" ("+pnumber+")";
        // u_sex 0 shows 女 and every other value shows 男, giving text such as "name (pnumber),男".
        String sexName = noteData.sex==0?"女":"男";
        name+="," +sexName;
        textView.setText(name);
        return monthItem;
    }
}
