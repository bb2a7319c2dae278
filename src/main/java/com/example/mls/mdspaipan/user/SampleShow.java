/*
 * Loads one shared sample by its s_id from the server and shows its birth data and text sections.
 * onCreate binds the views, reads the id and starts a request through LoadingActivity. onLoaded
 * parses the reply with parseSample and fills the views with showSample, which also records the
 * sample and sets loaded. The save button appears only when AppState says a same-day sample was
 * opened. Saving asks for confirmation, then converts the loaded sample into a CollectedCase and
 * inserts it through UserDbHelper.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

/**
 * 显示八字的详细细节
 */
public class SampleShow extends LoadingActivity {
    /**
     * -1 means no id was given, and requestDetail refuses to send a request in that case.
     */
    int sampleId=-1;
    /**
     * Set only by showSample. showSaveDialog and buildFavorite depend on it.
     */
    SampleDetail sample = null;
    /**
     * Becomes true once a parsed sample has been shown. Until then, tapping save does nothing.
     */
    private boolean loaded;

    //文本域
    TextView titleView;
    TextView familyView;
    TextView educationView;
    TextView professionView;
    TextView marriageView;
    TextView richView;
    TextView luckView;
    TextView liuYearView;
    TextView otherView;
    TextView analysisView;

    TextView birthTimeView;
    TextView sexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_show);

        //返回键
        ImageView backView = (ImageView) this.findViewById(R.id.sample_show_title_back_iv);
        backView.setOnClickListener(new SampleShowCloseClickListener(this));
        //保存键
        ImageView saveView = (ImageView) this.findViewById(R.id.sample_show_title_save_tv);
        // When the flag is not set, the save view keeps its layout visibility and gets no
        // listener.
        if(AppState.isSameSampleOpened()){
            saveView.setVisibility(View.VISIBLE);
            saveView.setOnClickListener(new SampleShowSaveClickListener(this));
        }

        bindViews();
        this.loaded = false;
        Intent intent = getIntent();
        if(intent!=null){
            // A missing extra leaves the id at -1.
            sampleId = intent.getIntExtra("s_id",-1);
        }

        requestDetail();
    }

    /**
     * 关闭界面
     */
    final void close(){
        finish();
    }

    /**
     * 请求加载案例详情
     */
    private void requestDetail(){
        if(sampleId<0){
            Toast toast = Toast.makeText(this,"数据错误", Toast.LENGTH_SHORT);
            toast.show();
        }else{
            String url = RequestHelper.sampleDetailUrl();
            // If the request body cannot be built (null), nothing is sent and no message is shown.
            String sendJson = RequestHelper.buildSampleDetailRequest(SessionManager.getMobile(), sampleId);
            if(sendJson!=null){
                // 0 is the request code. The callbacks below never read their code argument.
                this.startLoadWithDialog(0, url, sendJson, "正在加载...");
            }
        }

    }

    /**
     * 关联界面
     */
    private void bindViews(){
        birthTimeView = (TextView)this.findViewById(R.id.sample_show_u_bothtime_tv);
        sexView = (TextView)this.findViewById(R.id.sample_show_u_sex_tv);
        titleView = (TextView) this.findViewById(R.id.sample_show_title_name_tv);
        familyView = (TextView) this.findViewById(R.id.sample_show_u_familly_tv);
        educationView = (TextView) this.findViewById(R.id.sample_show_u_education_tv);
        professionView = (TextView) this.findViewById(R.id.sample_show_u_profession_tv);
        marriageView = (TextView) this.findViewById(R.id.sample_show_u_marrage_tv);
        richView = (TextView) this.findViewById(R.id.sample_show_u_rich_tv);
        luckView = (TextView) this.findViewById(R.id.sample_show_u_luck_tv);
        liuYearView = (TextView) this.findViewById(R.id.sample_show_u_liuyear_tv);
        otherView = (TextView) this.findViewById(R.id.sample_show_u_other_tv);
        analysisView = (TextView) this.findViewById(R.id.sample_show_u_analysize_tv);
    }

    private void showSample(SampleDetail in) {
        if(in != null){
            sample = in;
            loaded = true;

            int year = in.solarYear;
            int month = in.solarMonth;
            int day = in.solarDay;
            int hour = in.solarHour;
            int minute = in.solarMinute;

            String lunarBirthday = in.lunarBirthday; //农历，以#分隔
            // The lunar date is expected as year#month#day.
            String[] bds = lunarBirthday.split("#");
            String lnStr;
            // Three parts give, for example, "1990#4#18" → "农历1990年4月18日". Any other shape is
            // shown raw, with "#" replaced by "-".
            if (bds.length == 3) {
                lnStr = new StringBuilder()
                        .append("农历")
                        .append(bds[0]).append("年")
                        .append(bds[1]).append("月")
                        .append(bds[2]).append("日").toString();
            } else {
                lnStr = new StringBuilder()
                        .append("农历")
                        .append(in.lunarBirthday.replace("#", "-")).toString();
            }

            String sex;
            if (in.sex == 0) {
                sex = "女";
            } else {
                sex = "男";
            }

            String name = in.name;
            String shortName;
            // The title keeps at most the first five characters of the name.
            if (name.length() > 5) {
                shortName = name.substring(0, 5);
            } else {
                shortName = name;
            }

            String solarDate = new StringBuilder()
                    .append("阳历").append(year).append("年").append(month).append("月").append(day).append("日").toString();
            // For 1990-5-12 at 8:30 this gives "阳历1990年5月12日8时30分" followed by a newline, and then
            // the lunar text.
            String solarTime = new StringBuilder().append(solarDate).append(hour).append("时").append(minute).append("分\n").toString();
            String birthText = solarTime + lnStr;

            birthTimeView.setText(birthText);
            sexView.setText(sex);
            titleView.setText(shortName);

            familyView.setText(in.family);
            educationView.setText(in.education);
            professionView.setText(in.profession);
            marriageView.setText(in.marriage);
            richView.setText(in.rich);
            luckView.setText(in.luck);
            liuYearView.setText(in.liuYear);
            otherView.setText(in.other);
            analysisView.setText(in.analysis);
        }
    }

    /**
     * 提取请求回复状态码及显示内容
     */
    private SampleDetail parseSample(String str){
        SampleDetail res = null;

        SampleDetail sampleDetail = new SampleDetail();
        try {
            JSONObject jsonObject = new JSONObject(str);

            int rCode = jsonObject.getInt("r_code");
            if (rCode != 0) {
                SessionManager.handleLoginCode(rCode, this);
            } else {
                sampleDetail.userId = jsonObject.getString("s_u_id");
                sampleDetail.name = jsonObject.getString("u_name");
                sampleDetail.sex = jsonObject.getInt("u_sex");

                sampleDetail.solarYear = jsonObject.getInt("u_yal_both_year");
                sampleDetail.solarMonth = jsonObject.getInt("u_yal_both_month");
                sampleDetail.solarDay = jsonObject.getInt("u_yal_both_day");
                sampleDetail.solarHour = jsonObject.getInt("u_yal_both_hour");
                sampleDetail.solarMinute = jsonObject.getInt("u_yal_both_minute");

                sampleDetail.lunarBirthday = jsonObject.getString("u_nl_bothday");
                sampleDetail.yangli = jsonObject.getInt("u_yangli");
                sampleDetail.realTime = jsonObject.getInt("u_real_time");
                sampleDetail.realCity = jsonObject.getString("u_real_city");
                sampleDetail.monthRun = jsonObject.getInt("u_month_run");
                sampleDetail.zaowanTime = jsonObject.getInt("u_zaowan_time");
                sampleDetail.summerTime = jsonObject.getInt("u_summer_time");
                sampleDetail.shareTime = jsonObject.getLong("u_s_time");


                // u_bz holds a JSON document as a string, so it is parsed a second time to get the
                // text sections.
                String u_bz = jsonObject.getString("u_bz");
                JSONObject bzJson = new JSONObject(u_bz);

                sampleDetail.family = bzJson.getString("u_family");
                sampleDetail.education = bzJson.getString("u_education");
                sampleDetail.profession = bzJson.getString("u_profession");
                sampleDetail.marriage = bzJson.getString("u_marriage");
                sampleDetail.rich = bzJson.getString("u_rich");
                sampleDetail.luck = bzJson.getString("u_luck");
                sampleDetail.liuYear = bzJson.getString("u_liuyear");
                sampleDetail.other = bzJson.getString("u_other");
                sampleDetail.analysis = bzJson.getString("u_analysize");

                res = sampleDetail;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 网络错误
     */
    private void showNetworkError(){
        Toast toast = Toast.makeText(this,"网络故障",Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onLoaded(int code) {
        String str = this.getResult();
        Log.v("test", "oPostSucced" + str);
        // A missing reply and a rejected or unparseable reply both show the same network-fault
        // toast.
        if (str == null) {
            this.showNetworkError();
        } else {
            SampleDetail res = parseSample(str);
            if (res == null) {
                this.showNetworkError();
            } else {
                showSample(res);
            }
        }
    }

    @Override
    protected void onLoadedExtra(int code) {

    }

    @Override
    protected void onFailed(int code) {
        this.showNetworkError();
    }

    @Override
    protected void onFailedExtra(int code) {

    }

    /**
     * 显示收藏
     */
    final void showSaveDialog(){
        if(this.loaded){
            if(sample.userId.equals(SessionManager.getMobile())){
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage("这是你自己分享的案例，还需要收藏吗？")
                        .setNegativeButton("不收藏", null)
                        .setPositiveButton("收藏",new SampleShowSaveOwnDialogListener(this)).show();
            }else{
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage("收藏此案例？")
                        .setNegativeButton("不收藏", null)
                        .setPositiveButton("收藏",new SampleShowSaveDialogListener(this)).show();
            }

        }
    }

    /**
     * 保存案例到数据库
     */
    final void saveSample(){
        UserDbHelper helper = new UserDbHelper();
        // A negative row id means the insert failed. On success the screen closes.
        long id = helper.insertUserRecord(buildFavorite());
        if(id<0){
            Toast toast = Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT);
            toast.show();
        }else{
            Toast toast = Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT);
            toast.show();
            //完成收藏，返回
            finish();
        }
    }

    /**
     * Returns null when no sample has been loaded. Otherwise it copies the sample's fields and
     * converts its integer flags so that 1 becomes true and any other value becomes false.
     */
    private CollectedCase buildFavorite(){
        CollectedCase record;
        if(this.sample == null){
            record = null;
        }else {
            record = new CollectedCase();
            record.userName = sample.name;//主命人名字
            record.family = sample.family;
            record.educational = sample.education;
            record.profession = sample.profession;
            record.marriage = sample.marriage;
            record.rich = sample.rich;
            record.luck = sample.luck;
            record.liuyear = sample.liuYear;
            record.other = sample.other;
            record.analysis = sample.analysis;

            record.sourceType = 1;

            record.sex = sample.sex;
            record.solarYear = sample.solarYear;
            record.solarMonth = sample.solarMonth;
            record.solarDay = sample.solarDay;
            record.hour = sample.solarHour;
            record.minute = sample.solarMinute;

            // These values stay only when the lunar string has fewer parts. "1990#4#18" replaces
            // all three with 1990, 4 and 18.
            record.lunarYear = 2017;
            record.lunarMonth = 1;
            record.lunarDay = 1;
            String[] bds = sample.lunarBirthday.split("#");
            if(bds!=null){
                if(bds.length>=1){
                    // A part that is not an integer makes Integer.parseInt throw
                    // NumberFormatException, and nothing here catches it.
                    record.lunarYear = Integer.parseInt(bds[0]);
                }
                if(bds.length>=2){
                    record.lunarMonth = Integer.parseInt(bds[1]);
                }
                if(bds.length>=3){
                    record.lunarDay = Integer.parseInt(bds[2]);
                }
            }

            record.useSolarDate = sample.yangli==1;
            record.leapMonth = sample.monthRun==1;
            record.useRealTime = sample.realTime==1;
            record.useZaowanZi = sample.zaowanTime==1;
            record.summerTime = sample.summerTime==1;
            record.city = sample.realCity;
        }
        return record;
    }

}
