/*
 * Lets a user answer one reward: the launching intent supplies the reward id, the chart text and a
 * JSON string of chart parameters, and onCreate shows the text and attaches the chart, back and
 * submit listeners. submitReply checks the typed reply, encodes it with RequestHelper and starts
 * load 0 with a progress dialog. LoadingActivity then reports load 0 through onLoaded, which hands
 * the response to onSubmitResult. openBzShow copies the parameter JSON into static GlobalSettings
 * fields and then starts BzShowForm with no extras.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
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

import org.json.JSONObject;

public class RewardInteractionF extends LoadingActivity {

    /**
     * Replaced by the r_id extra, or by -1 when that extra is absent; onCreate treats any negative
     * id as a data error.
     */
    int rewardId=0;
    /**
     * Set from the r_bz extra; getSexFromBz reads its last character.
     */
    String bzContent="";
    /**
     * JSON text from the r_bz_param extra, parsed only when the chart is opened.
     */
    String bzParam="";
    /**
     * Looked up only on the valid-id branch, which is also the only branch that attaches the
     * submit listener.
     */
    EditText replyInput=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_interaction_f);

        Intent intent =getIntent();
        if(null!=intent){
            rewardId = intent.getIntExtra("r_id",-1);
            bzContent = intent.getStringExtra("r_bz");
            bzParam = intent.getStringExtra("r_bz_param");
        }

        // With a negative id only the toast appears: no text is bound and no listener is attached,
        // so the screen stays open with nothing active.
        if (rewardId<0){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
        }
        else
        {
            ImageView backBtn = (ImageView)findViewById(R.id.share_sample_list_view_back_iv);
            TextView textView = (TextView) findViewById(R.id.reward_d_bz_tv);
            TextView ppTv = (TextView)findViewById(R.id.reward_d_pp_tv);
            LinearLayout replyLL = (LinearLayout)findViewById(R.id.reward_reply_input_ll);
            replyInput = (EditText)findViewById(R.id.reward_interaction_input_et);

            textView.setText(bzContent);
            ppTv.setOnClickListener(new RewardInteractionChartClickListener(this));
            backBtn.setOnClickListener(new RewardInteractionBackClickListener(this));
            replyLL.setOnClickListener(new RewardInteractionSubmitClickListener(this));
        }
    }

    @Override
    protected void onLoaded(int id) {
        // Load 0 is the only load this screen starts (in submitReply), so results for other ids
        // are ignored.
        if(id==0) {
            onSubmitResult();
        }
    }

    @Override
    protected void onFailed(int id) {
        // do nothing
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

    // the last character of the bazi text names the sex: 1 male, 0 female
    private int getSexFromBz(){
        // Stays 1 when the text is empty or its last character is neither marker.
        int sex=1;
        int len=bzContent.length();
        if(len>0)
        {
            // substring(len-1, len) takes the final character; a text of length 20 yields the
            // character at index 19.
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
        // True only when every key below parsed. GlobalSettings is written field by field, so a
        // failure partway leaves the earlier fields already overwritten.
        boolean parsed = false;
        try {
            JSONObject jsonObject = new JSONObject(bzParam);

            GlobalSettings.userName=jsonObject.getString("name");
            GlobalSettings.solarYear=jsonObject.getInt("y_y");
            GlobalSettings.solarMonth=jsonObject.getInt("y_m");
            GlobalSettings.solarDay=jsonObject.getInt("y_d");
            GlobalSettings.hour=jsonObject.getInt("hour");
            // The minute is read from the key minite, so the JSON must use that spelling.
            GlobalSettings.minute=jsonObject.getInt("minite");
            GlobalSettings.lunarYear=jsonObject.getInt("n_y");
            GlobalSettings.lunarMonth=jsonObject.getInt("n_m");
            GlobalSettings.lunarDay=jsonObject.getInt("n_d");

            // With no sex key in the JSON, the sex comes from the chart text's last character
            // instead.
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
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
        }
        return parsed;
    }

    final void openBzShow(){
        // On a parse failure loadBzParam has already shown the error toast, so no chart screen
        // opens.
        if(this.loadBzParam()) {
            Intent intent = new Intent(this, BzShowForm.class);
            startActivity(intent);
        }
    }

    final void submitReply(){
        boolean valid = false;
        String url = null;
        String data = null;
        String inputStr = replyInput.getEditableText().toString();
        // An empty or whitespace-only reply fails here after trim, giving the prompt toast.
        if(null!=inputStr) {
            inputStr = inputStr.trim();
            int len = inputStr.length();
            if(len<=0) {
                Toast.makeText(this,"请输入测算内容",Toast.LENGTH_SHORT).show();
                valid = false;
            }
            else
            {
                // Counted after trim: 10 characters are rejected and 11 are accepted.
                if(len<=10){
                    Toast.makeText(this,"测算内容不能少于10个字",Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                else {
                    // Long replies are cut to substring(0, 999), so a 1200-character reply is sent
                    // as 999 characters.
                    if (len > 1000) {
                        inputStr = inputStr.substring(0, 999);
                    }
                    valid = true;
                }
            }
        }
        else{
            valid = false;
        }

        if(valid){
            url = RequestHelper.replySubmitUrl();
            // A form-style body of reward id and reply text, handed to encodeParams before
            // sending.
            data = "r_id="+rewardId+"&r_reply="+inputStr;
            // A null result from encodeParams stops the submit with the error toast.
            data = RequestHelper.encodeParams(data);
            if (null == data) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                Log.v("test", url + "," + data);
                // Load id 0 is what routes the response through onLoaded to onSubmitResult.
                startLoadWithDialog(0, url, data, "正在提交...");
            }
        }

    }

    /**
     * An r_code of 0 shows the success toast and closes the screen. Other codes go to
     * SessionManager.handleLoginCode, and a response that is not JSON or lacks r_code shows the
     * failure toast.
     */
    private void onSubmitResult(){
        int resultCode = 0;
        Log.v("test",getResult());
        try {
            JSONObject jsonObject = new JSONObject(getResult());
            resultCode = jsonObject.getInt("r_code");
            if (resultCode == 0) {
                Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                finish();
            }
            else
            {
                SessionManager.handleLoginCode(resultCode, this);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
        }
    }
}
