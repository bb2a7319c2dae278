/*
 * Lists the samples the current user has shared, fetched from the my-shared-samples URL, with the
 * response cached under StoragePaths.sampleStoreName. Rows are parsed into ShowRecord objects and
 * drawn with the same item layout as the same-day list. Tapping a row opens a two-choice dialog.
 * One choice leads to the sample's detail in SampleShow, and the other leads to the other samples
 * with the same birthday in SameSampleListView.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的分享
 */
public class SampleShareListView extends BaseListActivity {
    @Override
    protected void setupPage() {
        setTitleText("我的分享");
        // The cache key is set before loadUrl, so the request can use it.
        setCacheKey(StoragePaths.sampleStoreName);

        String url = RequestHelper.mySharedSamplesUrl();
        loadUrl(url);
    }

    void openSampleDetail(int pos){
        // The record is looked up again by position instead of being passed in, so the position
        // must still match the current list.
        ShowRecord item = (ShowRecord)super.getItem(pos);
        if(item!=null){
            // This sets the shared-sample flag, not the same-sample flag that SampleShow checks
            // before it shows its save button.
            AppState.setSharedSampleOpened();
            int s_id = item.id;
            Intent dtl = new Intent(this, SampleShow.class);
            dtl.putExtra("s_id",s_id);
            startActivity(dtl);
        }
    }

    /**
     * 查看同日八字
     */
    void openSameDaySamples(int pos){
        ShowRecord item = (ShowRecord)super.getItem(pos);
        if(item!=null){
            String str = item.birthday;
            // The part of the birthday text before the first space is sent. split always
            // yields at least one element, so an empty text sends an empty birthday, and
            // SameSampleListView answers that with its no-data view.
            String[] ps = str.split(" ");
            if(ps.length>=1){
                Intent dtl = new Intent(this, SameSampleListView.class);
                // For example, a birthday of "1990-05-12 08:30" sends "1990-05-12".
                dtl.putExtra("u_yal_bothday", ps[0]);
                startActivity(dtl);
            }
        }
    }

    @Override
    protected void onItemClick(Object data, int position) {
        String[] items = new String[]{"查看八字详情", "查看同日八字"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The listener receives the row position. The dialog reports which item was tapped, 0 for
        // details and 1 for same-day samples. The Cancel button only closes the dialog.
        builder.setItems(items, new SampleShareChoiceListener(this, position))
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected ArrayList<Object> parseList(String json) {
        ArrayList<Object> list = new ArrayList<Object>();
        try{
            JSONObject result = new JSONObject(json);
            int r_code = result.getInt("r_code");
            if(r_code != 0){
                SessionManager.handleLoginCode(r_code,this);
                // A non-zero r_code is passed to SessionManager.handleLoginCode, and no list is
                // returned.
                return null;
            }else{
                JSONArray page = result.getJSONArray("r_page");
                for(int i=0;i<page.length();i++){
                    // Each row must be a JSON object with every listed key. Otherwise the
                    // exception path returns null for the whole page.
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
                // An empty r_page produces an empty list, not null.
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

        // The share time is read as epoch milliseconds and shown in the default time zone.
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
