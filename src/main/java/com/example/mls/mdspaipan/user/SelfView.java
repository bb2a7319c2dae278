/*
 * Shows and edits the signed-in user's profile: name, sex, age and city can be changed, and phone,
 * count and membership text are shown. onCreate first fills the views from SessionManager.
 * loadProfile then fills them from a locally cached JSON file and starts a server fetch, whose
 * reply replaces both the views and the cache. Each edit dialog changes the view and
 * SessionManager at once, shows a loading dialog and starts a thread. The server calls post
 * integer codes to MessageHandler, which closes the loading dialog first and then shows a toast,
 * applies the fetched profile or opens login. The responseJson, selectedAge, sexChoice and *Input
 * fields carry values between the UI side and those calls.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.LoadingDialogs;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SelfView extends Activity {
    AlertDialog dialog;
    TextView memberText;
    TextView mobileText;
    TextView pnumberText;
    TextView unameText;
    TextView usexText;
    TextView uageText;
    TextView ucityText;
    TextView ukeysText;
    EditText unameEdit;
    EditText ucityEdit;
    RelativeLayout unameLayout;
    RelativeLayout usexLayout;
    RelativeLayout uageLayout;
    RelativeLayout ucityLayout;
    RelativeLayout ukeysLayout;
    LinearLayout updatePwdLayout;
    /**
     * Stays null until the first showLoading, which is why dismissProgress checks it before
     * dismissing.
     */
    Dialog progressDialog = null;
    boolean loading = false;
    /**
     * Age picked from the age list. It starts at 0, and pushAge refuses 0 with code 999, so no
     * request is sent until an age is set.
     */
    int selectedAge;
    /**
     * Sized for ages 18 to 99 inclusive: 99 - 18 + 1 = 82 slots, filled by showAgeDialog.
     */
    String[] ageItems = new String[82]; // 年龄数组
    /**
     * Name after trimming and cutting, read by pushUname; it stays null until saveUname runs.
     */
    String unameInput= null;
    String ucityInput= null;
    /**
     * Sex chosen in the sex dialog, as the server counts it: SelfViewSexChoiceListener stores 1 (男)
     * for item 0 and 0 (女) for item 1; -1 means nothing has been picked since the dialog opened.
     */
    int sexChoice = -1;
    /**
     * Profile values filled by bindUserJson. Missing string keys become empty, and missing numbers
     * become 0, through the opt* getters.
     */
    String pnumber = "";
    String uname = "";
    /**
     * Text for usex: 0 gives 女 and 1 gives 男. Any other number leaves the previous text in place.
     */
    String usexStr = "";
    int usex = 0;
    String uageStr = "";
    int uage = 0;
    String ucity = "";
    int ukeys = 0;
    double ujf = 0.0;
    long uregTime = 0L;
    int ustate = 0;
    /**
     * Membership end time in epoch milliseconds, passed with createTime to showMemberStatus, where
     * 0 and negative values have their own meanings.
     */
    long memberEndTime = 0L;
    long createTime = 0L;
    /**
     * Raw text of the last profile reply. fetchProfile writes it, and applyProfile reads it later,
     * once code 222 arrives.
     */
    String responseJson = null;
    /**
     * Built while the activity is constructed, so it uses that thread's looper, and handleMessage
     * may touch views.
     */
    MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_view);
        mobileText = (TextView)findViewById(R.id.sel_view_mobile_tv);
        pnumberText = (TextView)findViewById(R.id.sel_view_pnumber_tv);
        unameText = (TextView)findViewById(R.id.sel_view_uname_tv);
        usexText = (TextView)findViewById(R.id.sel_view_usex_tv);
        uageText = (TextView)findViewById(R.id.sel_view_uage_tv);
        ucityText = (TextView)findViewById(R.id.sel_view_ucity_tv);
        ukeysText = (TextView)findViewById(R.id.sel_view_ukeys_tv);
        memberText = (TextView)findViewById(R.id.sel_view_member_tv);
        unameLayout = (RelativeLayout)findViewById(R.id.sel_view_uname_rl);
        usexLayout = (RelativeLayout)findViewById(R.id.sel_view_usex_rl);
        uageLayout = (RelativeLayout)findViewById(R.id.sel_view_uage_rl);
        ucityLayout = (RelativeLayout)findViewById(R.id.sel_view_ucity_rl);
        ukeysLayout = (RelativeLayout)findViewById(R.id.sel_view_ukeys_rl);
        mobileText = (TextView)findViewById(R.id.sel_view_mobile_tv);
        updatePwdLayout = (LinearLayout)findViewById(R.id.sel_view_update_pwd_ll);
        ImageView backBtn =(ImageView) findViewById(R.id.sel_view_back_iv);
        backBtn.setOnClickListener(new SelfViewCloseClickListener(this));
        updatePwdLayout.setOnClickListener(new SelfViewUpdatePwdClickListener(this));
        uageLayout.setOnClickListener(new SelfViewAgeClickListener(this));
        unameLayout.setOnClickListener(new SelfViewUnameClickListener(this));
        ucityLayout.setOnClickListener(new SelfViewUcityClickListener(this));
        usexLayout.setOnClickListener(new SelfViewSexClickListener(this));
        // The session values give a first display. loadProfile then overwrites them, first from
        // the cached file and later from the server reply.
        bindProfile();
        loadProfile();
    }

    final void close() {
        finish();
    }

    final void openUpdatePwd() {
        Intent intent = new Intent(this, UpdatePwd.class);
        startActivity(intent);
    }

    private void bindProfile() {
        // unameText takes SessionManager.cachedCode and ucityText takes cachedName. These are the
        // same fields that bindUserJson, saveUname and saveUcity write back.
        mobileText.setText(SessionManager.getMobile());
        pnumberText.setText(SessionManager.sessionKey);
        unameText.setText(SessionManager.cachedCode);
        usexText.setText(SessionManager.gender);
        uageText.setText(""+SessionManager.minAge);
        ucityText.setText(SessionManager.cachedName);
    }

    // 隐藏LOADING框
    private void hideLoading() {
        // Every MessageHandler message passes through here, so the dialog closes on success and
        // failure alike.
        this.loading = false;
        this.dismissProgress();
    }

    // 显示LOADING框
    private void showLoading() {
        this.loading = true;
        this.showProgress();
    }

    private void showProgress() {
        // A new dialog is made on each call and kept in progressDialog so dismissProgress can
        // close it.
        this.progressDialog = LoadingDialogs.createLoadingDialog(this, "...");
        this.progressDialog.show();
    }

    private void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    // 选择年龄对话框
    final void showAgeDialog(){

        // Index i - 18 puts age 18 in slot 0 and age 99 in slot 81. The same text is written again
        // on every open.
        for (int i=18;i<100;i++) {
            this.ageItems[(i-18)] = ""+i;
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, this.ageItems);
        View view = this.getLayoutInflater().inflate(R.layout.time_select_list, null);
        ListView listView = (ListView)view.findViewById(R.id.lv_time_list);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelfViewItemClickListener(this));

        // Kept in the shared dialog field, which the name and city dialogs also overwrite. The
        // cancel button has no listener and only closes the dialog.
        this.dialog = new AlertDialog.Builder(this)
                .setTitle("选择年龄")
                .setView(view).setNegativeButton("取消", null).create();
        this.dialog.show();
   }

    // 修改姓名框
    final void showUnameDialog() {

        View view = this.getLayoutInflater().inflate(R.layout.sel_view_uname_edit_input, null);
        this.unameEdit = (EditText)view.findViewById(R.id.sel_view_uname_edit_input_et);
        String uname = this.unameText.getText().toString().trim();
        // The edit box starts with the trimmed text now on screen, not with the session value.
        this.unameEdit.setText(uname);
        this.dialog = new AlertDialog.Builder(this)
                .setView(view).setNegativeButton("取消", null).setPositiveButton("确定", new SelfViewUnameDialogListener(this)).create();
        this.dialog.show();
    }

    final void saveUname() {
        // The view and SessionManager change before the server answers, and a failed push leaves
        // them changed. Example: '  abcdefghijklmnopq ' trims to 17 characters and is cut to
        // 'abcdefghijklmno' (15). An all-space entry becomes '', which pushUname rejects with 999.
        String uname = this.unameEdit.getEditableText().toString();
        this.unameInput =  uname;
        uname = uname.trim();
        if (uname.length() > 15) {
            uname = uname.substring(0, 15);
        }
        this.unameText.setText(uname);
        SessionManager.cachedCode = uname;
        this.unameInput = uname;
        showLoading();
        new SelfViewPushUnameThread(this).start();
    }

    final void saveAge() {
        // As with the name, the new age is shown and stored in SessionManager before any server
        // reply.
        SessionManager.minAge = this.selectedAge;
        this.uageText.setText(""+this.selectedAge);
        showLoading();
        new SelfViewPushAgeThread(this).start();
    }

    // 修改用户年龄
    final void pushAge(){
        // Result codes: 999 when no age is set or no request body is built; 333 for no reply,
        // unparsable JSON or a nonzero r_code; 666 for r_code 0. Code 999 has no case in
        // MessageHandler, so it only closes the loading dialog.
        if (this.selectedAge == 0) {
            handler.sendEmptyMessage(999);
            return;
        }
        int ret = 1;
        ServerApi api = new ServerApi(this);
        String url = api.getAlertUserAgeUrl();
        String json = api.buildUpdateAgeParams(SessionManager.getMobile(), ""+this.selectedAge);
        if (json == null) {
            handler.sendEmptyMessage(999);
            return;
        }
        String responStr = api.postParamsJson(url, json);
        if (responStr == null) {
            handler.sendEmptyMessage(333);
            return;
        } else {
            try {
                JSONObject result = new JSONObject(responStr);
                // getInt throws when r_code is absent or not a number, and the catch turns that
                // into 333.
                ret = result.getInt("r_code");
                if (ret == 0){
                    handler.sendEmptyMessage(666);
                    return;
                } else {
                    // A nonzero code goes to handleLoginCode first. Code 3 then posts 555 before
                    // 333, so two toasts follow one another.
                    SessionManager.handleLoginCode(ret, this);

                    if (ret == 3) {
                        handler.sendEmptyMessage(555);
                    }

                    handler.sendEmptyMessage(333);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(333);
                return;
            }
        }
    }

    // 修改姓名
    final void pushUname() {

        // Uses the same code scheme as pushAge. A null or empty unameInput gets 999, and no
        // request is made.
        int ret = 1;
        if (this.unameInput == null
                || this.unameInput.length() < 1) {
            handler.sendEmptyMessage(999);
            return;
        }
        ServerApi api = new ServerApi(this);
        String url = api.getAlertUserNameUrl();
        String json = api.buildUpdateNameParams(SessionManager.getMobile(), this.unameInput);
        if (json == null) {
            handler.sendEmptyMessage(999);
            return;
        }
        String  responStr = api.postParamsJson(url, json);
        if (responStr == null) {
            handler.sendEmptyMessage(333);
            return;
        } else {
            try {
                JSONObject result = new JSONObject(responStr);
                ret = result.getInt("r_code");
                if (ret == 0){
                    handler.sendEmptyMessage(666);
                    return;
                } else {
                    SessionManager.handleLoginCode(ret, this);

                    if (ret == 3) {
                        handler.sendEmptyMessage(555);
                    }

                    handler.sendEmptyMessage(333);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(333);
                return;
            }
        }
    }

    // 修改城市数据框
    final void showUcityDialog() {
        View view = this.getLayoutInflater().inflate(R.layout.sel_view_ucity_edit_input, null);
        this.ucityEdit = (EditText)view.findViewById(R.id.sel_view_ucity_edit_input_et);
        String ucity = this.ucityText.getText().toString().trim();
        this.ucityEdit.setText(ucity);

        this.dialog = new AlertDialog.Builder(this)
                .setView(view).setNegativeButton("取消", null).setPositiveButton("确定", new SelfViewUcityDialogListener(this)).create();
        this.dialog.show();
    }

    final void saveUcity() {
        String ucity = this.ucityEdit.getEditableText().toString();
        this.ucityInput = ucity;
        ucity = ucity.trim();
        // Same steps as saveUname with a 20-character limit. For example, 25 characters after
        // trimming keep only the first 20.
        if (ucity.length() > 20) {
            ucity = ucity.substring(0, 20);
        }
        this.ucityText.setText(ucity);
        SessionManager.cachedName = ucity;
        this.ucityInput = ucity;
        this.showLoading();
        new SelfViewPushUcityThread(this).start();
    }

    // 修改城市数据
    final void pushUcity() {
        // Same code scheme as pushAge. A null or empty ucityInput, as after an all-space entry,
        // gets 999 without a request.
        int ret = 1;
        if (this.ucityInput == null
                || this.ucityInput.length() < 1) {
            handler.sendEmptyMessage(999);
            return;
        }
        ServerApi api = new ServerApi(this);
        String url = api.getAlertUserCityUrl();
        String json = api.buildUpdateCityParams(SessionManager.getMobile(), this.ucityInput);
        if (json == null) {
            handler.sendEmptyMessage(999);
            return;
        }
        String responStr = api.postParamsJson(url, json);
        if (responStr == null) {
            handler.sendEmptyMessage(333);
            return;
        } else {
            Log.v("test", "alertUnameBg "+  responStr);
            try {
                JSONObject result = new JSONObject(responStr);
                ret = result.getInt("r_code");
                if (ret == 0){
                    handler.sendEmptyMessage(666);
                    return;
                } else {
                    SessionManager.handleLoginCode(ret, this);

                    if (ret == 3) {
                        this.handler.sendEmptyMessage(555);
                    }

                    this.handler.sendEmptyMessage(333);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.sendEmptyMessage(333);
                return;
            }
        }
    }

    final void showSexDialog() {
        // Reset here so that pressing OK without tapping a row does nothing: saveSex returns while
        // sexChoice is still -1, even though the current sex is preselected.
        this.sexChoice = -1;
        final String[] sexItems = {"男", "女"};
        // The row to preselect comes from the shown text: 男 is row 0 and 女 is row 1, and anything
        // else, such as empty, selects no row.
        String str = this.usexText.getText().toString().trim();
        int choice = -1;
        if (str.equals("男")) {
            choice = 0;
        }
        if (str.equals("女")){
            choice = 1;
        }
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(sexItems, choice, new SelfViewSexChoiceListener(this))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new SelfViewSexDialogListener(this))
                .show();
    }

    final void saveSex() {
        // Example: tapping 女 (row 1) sets sexChoice to 0, so the second branch shows 女 and pushSex
        // sends 0.
        if (this.sexChoice < 0) {
            return;
        }
        if (this.sexChoice == 1) {
            this.usexText.setText("男");
            SessionManager.gender = "男";
        }
        if (this.sexChoice == 0) {
            this.usexText.setText("女");
            SessionManager.gender = "女";
        }
        this.showLoading();
        new SelfViewPushSexThread(this).start();
    }

    /**
     * Sends sexChoice (1 男, 0 女), not the displayed text.
     */
    final void pushSex() {
        // Same result codes as pushAge, except that no 999 is posted for an unchosen value;
        // saveSex already returns before starting the push in that case.
        int ret = 1;
        ServerApi api = new ServerApi(this);
        String url = api.getAlertUserSexUrl();
        String json = api.buildUpdateSexParams(SessionManager.getMobile(), sexChoice);
        if (json == null) {
            handler.sendEmptyMessage(999);
            return;
        }
        String responStr = api.postParamsJson(url, json);
        if (responStr == null) {
            handler.sendEmptyMessage(333);
            return;
        } else {
            Log.v("test", "alertUsexBg "+  responStr);
            try {
                JSONObject result = new JSONObject(responStr);
                ret = result.getInt("r_code");
                if (ret == 0){
                    handler.sendEmptyMessage(666);
                    return;
                } else {
                    SessionManager.handleLoginCode(ret, this);

                    if (ret == 3) {
                        handler.sendEmptyMessage(555);
                    }

                    handler.sendEmptyMessage(333);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(333);
                return;
            }
        }
    }

    private void showMemberStatus(long mType, long createTime) {
        // mType is an end time in epoch ms. The cases are: 0 means not a member, negative means
        // permanent, a createTime later than the end means expired, and anything else is current.
        // Only the last two add the end date. For example, mType 1000 with createTime 2000 gives
        // 过期会员 followed by the formatted end.
        String text = "";
        boolean showDate = true;
        if (mType == 0) {
            text = "非会员";
            showDate = false;
        } else if (mType < 0) {
            text = "永久会员";
            showDate = false;
        } else if (createTime > mType){
            text = "过期会员";
        }
        else {
            text = "会员";
        }

        if (showDate == true) {
            // Formatted in the device's default time zone.
            Date date = new Date(mType);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endText = sdf.format(date);
            endText = "(到期:" + endText +")";
            text = text + endText;
        }
        this.memberText.setText(text);
    }

    private void bindUserJson(String jsonStr) {
        Log.v("test", "initViewByJsonString "+ jsonStr);

        try {
            JSONObject json = new JSONObject(jsonStr);
            // The opt* getters do not throw on missing keys: strings become empty, ints and longs
            // 0, and u_jf NaN. So only text that is not a JSON object reaches the catch.
            pnumber = json.optString("u_pnumber");
            uname = json.optString("u_name");
            usex = json.optInt("u_sex");
            uage = json.optInt("u_age");
            ucity = json.optString("u_city");
            ukeys = json.optInt("u_key_count");
            ujf =   json.optDouble("u_jf");
            uregTime = json.optLong("u_reg_time");
            ustate = json.optInt("u_state");
            memberEndTime = json.optLong("bz_m_endtime");
            createTime = json.optLong("c_time");
            if (usex == 0) {
                usexStr = "女";
            }
            if (usex == 1) {
                usexStr = "男";
            }
        } catch (Exception e) {
            // Text that is not JSON leaves the shown values and the session as they are.
            e.printStackTrace();
            return;
        }
        // The literal 'nil' from the server is shown as empty text.
        if (pnumber.equals("nil")) {
            pnumber = "";
        }
        if (uname.equals("nil")) {
            uname = "";
        }
        if (ucity.equals("nil")) {
            ucity = "";
        }

        pnumberText.setText(pnumber);
        unameText.setText(uname);
        usexText.setText(usexStr);
        uageText.setText(""+uage);
        ucityText.setText(ucity);
        ukeysText.setText(""+ukeys);
        // Parsed values are written back into SessionManager, so bindProfile and the save methods
        // see them. pnumber is stored through setSessionKey.
        SessionManager.minAge = uage;
        SessionManager.cachedCode = uname;
        SessionManager.gender = usexStr;
        SessionManager.cachedName = ucity;
        SessionManager.setSessionKey(pnumber);
        // 设置会员状态
        showMemberStatus(memberEndTime, createTime);
    }

    private void loadProfile() {
        // The cached copy is shown at once when readFile returns text. The fetch always follows,
        // with the loading dialog up until a message arrives.
        FileDownloader fileDownloader = new FileDownloader();
        StoragePaths storagePaths = new StoragePaths();
        String path = storagePaths.getSelfStorePath();
        String jsonUser = fileDownloader.readFile(path);
        if (jsonUser != null) {
            bindUserJson(jsonUser);
        }
        // 从服务器下载
        this.showLoading();
        new SelfViewFetchProfileThread(this).start();
    }

    // 进入登录页面
    private void gotoLogin() {
        // Clears the logged-in flag before opening the login screen. This activity is not
        // finished, so it stays on the back stack.
        GlobalSettings.loggedIn = false;

        Intent intent = new Intent(this, ULogin.class);

        startActivity(intent);
    }

    final void fetchProfile() {
        // Keeps the raw reply in responseJson and posts 222 when r_code is 0, so applyProfile
        // parses it on the handler's thread. Code 3 posts 555 then 333, and other codes and errors
        // post 333. Unlike the push methods, it does not call handleLoginCode.
        ServerApi api = new ServerApi(this);
        String url = api.getQueryUserSelfUrl(SessionManager.getMobile());
        responseJson = api.getStringByUrl(url);
        if (responseJson == null) {
            this.handler.sendEmptyMessage(333);
            return;
        }

        try {
            JSONObject result = new JSONObject(responseJson);
            int ret = result.getInt("r_code");
            if (ret == 0){
                this.handler.sendEmptyMessage(222);
            } else {

                if (ret == 3) {
                    this.handler.sendEmptyMessage(555);
                }

                this.handler.sendEmptyMessage(333);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.sendEmptyMessage(333);
        }
    }

    private void applyProfile() {
        // A length of 2 is the shortest text that can hold a JSON object, '{}'. After binding, the
        // reply is written to the cache file, so the next loadProfile shows it before its own
        // fetch.
        if (responseJson != null
                && responseJson.length() >= 2) {
            bindUserJson(responseJson);
                // 缓存到本地
            FileDownloader fileDownloader = new FileDownloader();
            StoragePaths storagePaths = new StoragePaths();
            String path = storagePaths.getSelfStorePath();
            fileDownloader.writeFile(responseJson, path);
        }
    }

    class MessageHandler  extends Handler {

        /**
         * Held weakly. If the activity has been collected, handleMessage drops the message.
         */
        WeakReference<SelfView> activityRef;

        MessageHandler(SelfView theActivity) {
            this.activityRef = new WeakReference<SelfView>(theActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelfView thisActivity = this.activityRef.get();
            if (thisActivity == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            thisActivity.hideLoading();
            // Codes: 222 applies the fetched profile, 333 shows a network-failure toast, 555 a
            // user-not-found toast, 666 a success toast, and 888 opens login. Any other code only
            // closes the loading dialog.
            switch (msg.what) {
                case 222:
                    thisActivity.applyProfile();
                    break;
                case 333:
                    Toast.makeText(thisActivity,"网络操作失败", Toast.LENGTH_LONG).show();
                    break;
                case 888:
                    thisActivity.gotoLogin();
                    break;
                case 666:
                    Toast.makeText(thisActivity,"修改成功", Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(thisActivity,"用户不存在", Toast.LENGTH_LONG).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
