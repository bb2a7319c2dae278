/*
 * Shows a list of samples that share a given solar birthday, which arrives as the "u_yal_bothday"
 * Intent extra. setupPage uses that birthday as the title and as the request parameter and asks
 * the BaseListActivity machinery to load the list. parseList turns the reply into ShowRecord rows,
 * and createItemView draws each row. Tapping a row sets a flag in AppState and opens SampleShow
 * for that row's s_id.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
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
 * 同日分享列表
 */
public class SameSampleListView extends BaseListActivity {

    /**
     * Overwritten by the Intent extra, so it can become null when that extra is absent.
     */
    String birthday = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupPage() {
        Intent preIntent = getIntent();
        if(preIntent!=null){
            birthday = preIntent.getStringExtra("u_yal_bothday");
            // If the birthday is null or empty, no request is made and the no-data view is shown.
            if(birthday!=null&&birthday.length()>=1){
                setTitleText(birthday);
                // The parameter is a single key=value pair, for example
                // "u_yal_bothday=1990-05-12".
                setRequestParams("u_yal_bothday=" + birthday);
                String api = RequestHelper.sameDaySamplesUrl();
                loadUrl(api);
            }else{
                showNoData();
            }
        }else{
            showNoData();
        }
    }

    /**
     * 打开分享详情界面
     */
    private void openSampleDetail(ShowRecord item){
        if(item!=null){
            // SampleShow reads this flag to decide whether to show its save button.
            AppState.setSameSampleOpened();
            int s_id = item.id;
            Intent dtl = new Intent(this, SampleShow.class);
            dtl.putExtra("s_id",s_id);
            startActivity(dtl);
        }
    }

    @Override
    protected void onItemClick(Object item, int position) {
        openSampleDetail((ShowRecord)item);
    }

    @Override
    protected ArrayList<Object> parseList(String json) {
        ArrayList<Object> list = new ArrayList<Object>();
        try{
            JSONObject result = new JSONObject(json);
            int r_code = result.getInt("r_code");
            if(r_code != 0){
                SessionManager.handleLoginCode(r_code,this);
                // A non-zero r_code is handled by SessionManager.handleLoginCode, and no list is
                // returned.
                return null;
            }else{
                JSONArray page = result.getJSONArray("r_page");
                for(int i=0;i<page.length();i++){
                    // The cast assumes every entry of r_page is an object. A missing key or a
                    // wrong type throws, and the catch below returns null.
                    JSONObject row = (JSONObject) page.get(i);
                    ShowRecord record = new ShowRecord();
                    record.id = row.getInt("s_id");
                    record.name = row.getString("u_name");
                    record.sex = row.getInt("u_sex");
                    record.birthday = row.getString("u_yal_bothday");
                    record.lunarBirthday = row.getString("u_nl_bothday");
                    record.shareTime = row.getLong("u_s_time");
                    record.hasSame = row.getInt("u_has_same");
                    list.add(record);
                }
                // An empty r_page gives an empty list, not null.
                return list;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected View createItemView(Object data, int position) {
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.sample_list_item, null);
        TextView nameText = (TextView) layout.findViewById(R.id.share_sample_list_item_name_tv);
        TextView birthdayText = (TextView) layout.findViewById(R.id.share_sample_list_item_yalbothday_tv);
        TextView shareTimeText = (TextView) layout.findViewById(R.id.share_sample_list_item_stime_tv);

        ShowRecord record = (ShowRecord)data;
        String name = record.name; //姓名
        String label;
        // Sex 0 is labelled female, and any other value is labelled male.
        if(record.sex==0){
            label = new StringBuilder().append(name).append("(女)").toString();
        }else{
            label = new StringBuilder().append(name).append("(男)").toString();
        }

        // shareTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        Date date = new Date(record.shareTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        nameText.setText(label);
        String birthText = new StringBuilder()
                        .append("出生时间 ").append(record.birthday).append("\n")
                        .append("农历 ").append(record.lunarBirthday.replace("#", "-")).toString();
        birthdayText.setText(birthText);
        shareTimeText.setText(new StringBuilder().append("分享时间 ").append(format.format(date)).toString());

        return layout;
    }
}
