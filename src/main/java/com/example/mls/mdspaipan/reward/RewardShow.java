/*
 * Shows the details of one reward. onCreate reads the id and user id from the intent, finds the
 * views, attaches listeners and requests the details as load 0. On success, parseDetail fills the
 * fields, sets loaded and calls bindViews; on failure onFailed shows the error toast. onReplyClick
 * opens RewardInteractionF when repId is negative and ReplyListView otherwise, passing the parsed
 * fields as extras. The chart button gets its listener only once non-empty chart text arrives. It
 * copies the parameter JSON into GlobalSettings before starting BzShowForm.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RewardShow extends LoadingActivity {

    /**
     * -1 when the r_id extra is absent, which makes requestDetail refuse to load. After a
     * successful load parseDetail replaces it with the server's r_id.
     */
    int rewardId=0;

    int value=0;
    int state=0;
    long time=0;
    int rCount=0;
    /**
     * Comes only from the intent, because parseDetail reads u_id without storing it. It is passed
     * on as mingzhu_id.
     */
    String userId="";
    String bzContent="";
    String bzParam="";
    /**
     * Passed to ReplyListView as self_yp.
     */
    int selfYp=0;
    /**
     * Stays -1 until the server's rep_id arrives; its sign decides which screen onReplyClick
     * opens.
     */
    int repId=-1;

    TextView valueTv=null;
    TextView timeTv=null;
    TextView bzTv=null;
    TextView ppTv=null;
    /**
     * Becomes true only after every detail field has parsed, and it gates onReplyClick.
     */
    boolean loaded=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_show);

        Intent intent=getIntent();
        if(null!=intent){
            rewardId = intent.getIntExtra("r_id",-1);
            userId = intent.getStringExtra("u_id");
        }

        valueTv = (TextView) findViewById(R.id.reward_d_value_tv);
        timeTv = (TextView) findViewById(R.id.reward_d_time_tv);
        bzTv = (TextView) findViewById(R.id.reward_d_bz_tv);
        ppTv = (TextView)findViewById(R.id.reward_d_pp_tv);
        LinearLayout replyLL = (LinearLayout)findViewById(R.id.reward_reply_input_ll);

        ImageView backBtn = (ImageView)findViewById(R.id.share_sample_list_view_back_iv);
        backBtn.setOnClickListener(new RewardShowBackClickListener(this));
        replyLL.setOnClickListener(new RewardShowReplyClickListener(this));
        // The reply listener is already attached when the load starts; onReplyClick checks loaded
        // so taps before the response do nothing but show a toast.
        this.requestDetail();
    }

    @Override
    protected void onLoaded(int id) {
        if(id==0) {
            // Load 0 is the only load this screen starts, in requestDetail.
            this.parseDetail();
        }
    }

    @Override
    protected void onFailed(int id) {
        // Any failed load, whatever its id, ends in the same data-error toast.
        this.showError();
    }

    @Override
    protected void onLoadedExtra(int id) {
        //don't do any thing here

    }

    @Override
    protected void onFailedExtra(int id) {
        //don't do any thing here
    }

    final void close(){
        finish();
    }

    private void openInteraction(){
        Intent intent = new Intent(this, RewardInteractionF.class);
        // These keys match the extras RewardInteractionF reads in its onCreate.
        intent.putExtra("r_id",rewardId);
        intent.putExtra("r_bz",bzContent);
        intent.putExtra("r_bz_param",bzParam);
        startActivity(intent);
    }

    private void openReplyList(){
        Intent intent = new Intent(this, ReplyListView.class);
        intent.putExtra("r_id",rewardId);
        intent.putExtra("r_bz",bzContent);
        intent.putExtra("r_value",value);
        intent.putExtra("r_time",time);
        intent.putExtra("mingzhu_id",userId);
        intent.putExtra("rep_id",repId);
        intent.putExtra("self_yp",selfYp);
        intent.putExtra("r_bz_param",bzParam);
        startActivity(intent);
    }

    final void onReplyClick(){
        // Also reached when the load failed or parseDetail threw, since loaded then stays false.
        if(!loaded) {
            Toast.makeText(this,"请等待网络操作完成",Toast.LENGTH_SHORT).show();
        }
        else {
            // A negative repId opens the reply form; a repId of 0 or more opens the reply list.
            if (this.repId < 0) {
                this.openInteraction();
            }
            else
            {
                this.openReplyList();
            }
        }
    }

    private void requestDetail(){
        String url;
        String data;
        if (rewardId<0){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
        }
        else
        {
            url = RequestHelper.rewardDetailUrl();
            // The user part of the request comes from SessionManager.getMobile(), not from the
            // userId extra.
            data = "u_id="+SessionManager.getMobile()+"&r_id="+rewardId;
            if (null == data) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                Log.v("test", url + "," + data);
                startLoadWithDialog(0, url, data, "正在获取...");
            }
        }
    }

    private void showError(){
        Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
    }

    private void bindViews() {
        String str = "悬赏金额："+value+" (元)";
        valueTv.setText(str);
        Date date = new Date(time);
        // Same pattern as the list rows: minute precision in the default time zone.
        str = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        timeTv.setText(str);

        // With null or empty chart text, the text views keep their layout text and the chart
        // listener is never attached.
        if(bzContent!=null) {
            if (bzContent.length()>0) {
                bzTv.setText(bzContent);
                ppTv.setText("排盘");
                ppTv.setOnClickListener(new RewardShowChartClickListener(this));
            }
        }
    }

    // the last character of the bazi text names the sex: 1 male, 0 female
    private int getSexFromBz(){
        // Stays 1 when the text is empty or its last character is neither marker.
        int sex=1;
        int len=bzContent.length();
        if(len>0)
        {
            String sexStr = bzContent.substring(len-1,len);
            Log.v("test","_p_bz sex"+sexStr);
            if(sexStr.equals("男")){
                sex = 1;
            }
            if(sexStr.equals("女")){
                sex = 0;
            }
        }
        return sex;
    }

    private boolean loadBzParam(){
        // True only when every key parsed. GlobalSettings is written field by field, so a failure
        // partway leaves the earlier fields already overwritten.
        boolean parsed = false;
        try {
            JSONObject jsonObject = new JSONObject(bzParam);

            GlobalSettings.userName=jsonObject.getString("name");
            GlobalSettings.solarYear=jsonObject.getInt("y_y");
            GlobalSettings.solarMonth=jsonObject.getInt("y_m");
            GlobalSettings.solarDay=jsonObject.getInt("y_d");
            GlobalSettings.hour=jsonObject.getInt("hour");
            GlobalSettings.minute=jsonObject.getInt("minite");
            GlobalSettings.lunarYear=jsonObject.getInt("n_y");
            GlobalSettings.lunarMonth=jsonObject.getInt("n_m");
            GlobalSettings.lunarDay=jsonObject.getInt("n_d");

            if(!jsonObject.has("sex")){
                GlobalSettings.sex=this.getSexFromBz();
                Log.v("test","has no sex "+GlobalSettings.sex);
            }
            else {
                GlobalSettings.sex=jsonObject.getInt("sex");
                Log.v("test","has sex "+GlobalSettings.sex);
            }
            GlobalSettings.solarInput=jsonObject.getBoolean("yal");
            GlobalSettings.leapMonth=jsonObject.getBoolean("run");
            GlobalSettings.trueSolarTime=jsonObject.getBoolean("real");
            GlobalSettings.zaowanZi=jsonObject.getBoolean("zao");
            GlobalSettings.summerTime=jsonObject.getBoolean("summer");
            GlobalSettings.city=jsonObject.getString("city");

            parsed =true;
        }
        catch(Exception e) {
            e.printStackTrace();
            this.showError();
        }
        return parsed;
    }

    final void openBzShowForm(){
        // On a parse failure loadBzParam has already shown the error toast, so BzShowForm is not
        // started.
        if(this.loadBzParam()) {
            Intent intent = new Intent(this, BzShowForm.class);
            startActivity(intent);
        }
    }

    /**
     * For a nonzero r_code, handleLoginCode is tried first and the error toast shows only if it
     * returns false. On success, fields are assigned in order and loaded is set last. A missing
     * key therefore throws after some fields have changed, leaving loaded false and the views
     * unbound.
     */
    private void parseDetail(){
        int resultCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(getResult());
            resultCode = jsonObject.getInt("r_code");
            if (resultCode != 0) {
                if(!SessionManager.handleLoginCode(resultCode, this)){
                    this.showError();
                }
                return;
            }
            else{
                rewardId = jsonObject.getInt("r_id");
                value = jsonObject.getInt("r_value");
                state = jsonObject.getInt("r_state");
                time = jsonObject.getLong("r_time");
                rCount = jsonObject.getInt("r_r_count");
                // The value is discarded, but a missing u_id key still throws and fails the whole
                // parse.
                jsonObject.getString("u_id");
                bzContent = jsonObject.getString("r_bz");
                bzParam = jsonObject.getString("r_bz_param");
                repId = jsonObject.getInt("rep_id");
                loaded = true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            this.showError();
            return;
        }
        // Reached only after a full parse, since both the error-code path and the exception path
        // return first.
        this.bindViews();
    }
}
