/*
 * Handles the second step of a password reset: the user enters a six-digit SMS code, the server
 * checks it, and an accepted code becomes the stored password. onCreate builds the views and
 * registers an SMS content observer, and each change to the SMS store runs readSmsCode, which may
 * fill in the code field. Submitting validates the input, raises the submitting flag, shows a
 * progress dialog and starts a worker thread. requestReset reports its outcome as a message code
 * to resetHandler, whose handleMessage clears the loading state and then saves the login, shows a
 * toast or opens the login screen.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingDialogs;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ResetPwdNext extends Activity {

    EditText codeInput;
    Button submitButton;
    ImageView backButton;

    /**
     * Set by validateInput from the input field. requestReset sends it to the server, saveNewLogin
     * stores it as the password, and the success dialog shows it.
     */
    String smsCode;
    /**
     * Taken from the "d_code" field of a successful reply and stored through
     * SessionManager.saveSequence.
     */
    Long resetCode;
    int pageNum;
    private SmsObserver smsObserver;
    ResetHandler resetHandler = new ResetHandler(this);

    private Uri smsUri = Uri.parse("content://sms/");
    public Handler uiHandler = new ResetPwdNextHandler(this);
    /**
     * Becomes true only when readSmsCode has written an extracted code into codeInput.
     */
    boolean codeFilled =false;
    /**
     * An SMS body must contain this text before readSmsCode takes a code from it.
     */
    String smsKeyword =  "八字排盘宝";

    //等待提示对话框
    Dialog progressDialog = null;
    /**
     * True from showLoading until hideLoading, so submitCode ignores taps while a request is
     * running.
     */
    boolean submitting=false;

    /**
     * Turns the result codes posted by requestReset into UI actions: 222 saves the login and shows
     * the success dialog, 444 reports a wrong code, 333 reports a network failure, and 888 opens
     * the login screen.
     */
    class ResetHandler extends Handler {
        WeakReference<ResetPwdNext> ref;

        ResetHandler(ResetPwdNext activity) {
            ref = new WeakReference<ResetPwdNext>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResetPwdNext activity = ref.get();
            // If the referenced activity has been cleared, the message is only logged and then
            // dropped.
            if (activity == null) {
                Log.v("mds", "Activity WeakReference fail");
            } else {
                switch(msg.what){
                    case 222:
                        // 验证码通过
                        activity.hideLoading();
                        activity.onResetVerified();
                        break;

                    case 444: //验证失败
                        activity.hideLoading();
                        Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                        break;

                    case 333: // 网络错误
                        activity.hideLoading();
                        Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                        break;

                    case 888: // 返回登录界面
                        activity.hideLoading();
                        activity.openLogin();
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();

        // Registered here and unregistered in onDestroy, so the observer lives exactly as long as
        // the activity.
        registerSmsObserver();

    }

    /**
     * 页面和它的监听 (RegOpPwd, the registration twin, has its own)
     */
    void setupViews(){
        setContentView(R.layout.activity_reset_pwd_next);

        codeInput = (EditText) findViewById(R.id.pwd_retnext_wiew_sm_code_et);
        submitButton = (Button) findViewById(R.id.pwd_retnext_view_submit_btn);
        backButton = (ImageView) findViewById(R.id.pwd_retnext_wiew_back_iv);

        submitButton.setOnClickListener(new ResetPwdNextSubmitClickListener(this));
        backButton.setOnClickListener(new ResetPwdNextCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        this.getContentResolver().unregisterContentObserver(smsObserver);
        Log.v("test", "unregisterContentObserver");
        super.onDestroy();
    }

    /**
     * 关闭界面
     */
    final void closeActivity(){
        finish();
    }

    // 密码重置成功
    void onResetVerified(){
        // The password and reset code are stored before the dialog appears, so they are kept even
        // if the user dismisses it.
        saveNewLogin();
        showSuccessDialog();
    }

    private void saveNewLogin(){
        //保存用户密码到本地
        SessionManager.savePassword(smsCode,this);

        //保存修改密码的验证码
        SessionManager.saveSequence(resetCode, this);

        // 保存登录信息
        SessionManager.saveLoginInfo(this);
    }

    private void registerSmsObserver(){
        smsObserver = new SmsObserver(this, uiHandler);
        this.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    /**
     * 读取本地短信，自动填充
     */
    public void readSmsCode(){
        ContentResolver contentRes = this.getContentResolver();
        // query
        final String[] projection = new String[] { "body"};
        // 1 min
        final String selection = "read=0 and date >  " + (System.currentTimeMillis() - 60 * 1000);
        // The results are sorted newest first, and only the first row is examined.
        final Cursor cursor = contentRes.query(smsUri, projection, selection, null, "date desc");
        if (cursor != null && cursor.moveToNext()) {
            final String body = cursor.getString(cursor.getColumnIndex("body"));

            if (body != null && body.length()!=0 ) {
                // 过滤短信
                int from = body.indexOf(smsKeyword);
                if(from>=0) {
                    // Only a non-null result from SessionManager.extractDigits is used. Otherwise
                    // the field and codeFilled stay unchanged.
                    String res = SessionManager.extractDigits(body,6);
                    if(res!=null){
                        codeInput.setText(res);
                        codeFilled = true;
                    }
                }
            }
        }
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
    }

    class SmsObserver extends ContentObserver {
        public SmsObserver(Context context, Handler handler) {
            // onChange is delivered through the given Handler, here uiHandler, and the Context
            // argument is not stored.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ResetPwdNext.this.readSmsCode();

        }
    }

    /**
     * 显示密码重置成功对话框
     */
    private void showSuccessDialog(){
        //保存本地信息
        saveNewLogin();

        String updateLabel = "修改";
        String cancelLabel = "取消";
        // The message tells the user that the SMS code is now the password, which matches the
        // savePassword(smsCode) call in saveNewLogin.
        String message = new StringBuilder().append("恭喜你密码重置成功！\n刚收到的短信验证码：")
                .append(smsCode)
                .append(" 即为您的新密码，为安全起见，建议您尽快修改密码。").toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPwdNext.this);
        builder.setMessage(message);
        builder.setNegativeButton(cancelLabel, new ResetPwdNextCloseDialogListener(this));
        // The two button listeners get the activity so they can act on it when the user chooses.
        builder.setPositiveButton(updateLabel, new ResetPwdNextUpdatePwdDialogListener(this));
        builder.show();
    }

    /**
     * 打开修改密码界面
     */
    final void openUpdatePwd(){
        Intent upd = new Intent(this, UpdatePwd.class);
        startActivity(upd);
        // The activity is finished after UpdatePwd starts, so Back does not return to this step.
        finish();
    }

    /**
     * 提交
     */
    final void submitCode(){
        //验证合法
        if(validateInput()==false) return;
        // Validation runs before the busy check, so invalid input still shows a toast while a
        // request is running.
        if(submitting==true) return;

        // showLoading sets submitting before the thread starts, which closes the window for a
        // second submit.
        showLoading();
        //提交，线程执行
        new ResetPwdNextResetThread(this).start();
    }

    /**
     * 验证输入合法性
     */
    boolean validateInput() {
        Toast toast;
        boolean res;

        // This also updates smsCode, which the request and the save steps later read.
        smsCode = codeInput.getEditableText().toString();
        if (smsCode.length() < 1) {
            res = false;
            toast = Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT);
            toast.show();
        } else if (smsCode.length() < 6) {
            res = false;
            toast = Toast.makeText(this, "请输入完整的短信验证码", Toast.LENGTH_SHORT);
            toast.show();
        } else if (isDigits(smsCode)==false){
            res = false;
            toast = Toast.makeText(this, "验证码只能由数字构成", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Accepts only the ASCII characters '0' to '9'. An empty string returns true because the loop
     * never runs, which is why validateInput rejects empty input first.
     */
    static boolean isDigits(String str){
        boolean res=true;
        int n = str.length();
        for(int i=0;i<n;i++){
            char c = str.charAt(i);
            if (c>'9' || c<'0'){
                res = false;
                break;
            }
        }
        return res;
    }


    /**
     * 显示等待对话框
     */
    void showLoading(){
        submitting = true;
        showProgress();
    }

    /**
     * 隐藏等待对话框
     */
    private void hideLoading(){
        submitting = false;
        dismissProgress();
    }

    /**
     * 显示进度条
     */
    private void showProgress(){
        // A new dialog is created for each submit, and progressDialog keeps only the latest one.
        progressDialog = LoadingDialogs.createLoadingDialog(ResetPwdNext.this, "正在提交...");
        progressDialog.show();
    }

    /**
     * 取消进度条对象
     */
    private void dismissProgress(){
        // progressDialog is null until showProgress has run at least once.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }


    /**
     * 请求服务器修改新密码
     */
    final void requestReset(){
        ServerApi api;
        String url;
        String result;
        api = new ServerApi(this);

        // The URL is built from smsCode, so validateInput must have run first.
        url = api.getValidateMbbUrl(smsCode, SessionManager.getMobile(), SessionManager.updAction,0);

        result = api.getStringByUrlSession(url);

        // A null reply is treated as a network failure (code 333).
        if (result == null) {

            Log.v("test", "reg1,result==null");
            resetHandler.sendEmptyMessage(333);
        } else {

            Log.v("test", result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                int rCode = jsonObject.getInt("r_code");
                if (rCode != 0) {
                    // When r_code is not zero, SessionManager.handleLoginCode handles it first,
                    // and the user then sees the wrong-code message.
                    SessionManager.handleLoginCode(rCode, this);
                    resetHandler.sendEmptyMessage(444); //验证码错误
                } else {
                    // These fields are set before the success message is posted, so
                    // onResetVerified reads them after they are assigned.
                    resetCode = jsonObject.getLong("d_code");// 修改密码的验证码
                    pageNum = jsonObject.getInt("p_num");
                    resetHandler.sendEmptyMessage(222); //密码重置成功
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetHandler.sendEmptyMessage(333); //网络操作失败
            }
        }
    }

    /**
     * 返回登录界面
     */
    private void openLogin(){
        Intent lgn = new Intent(this, ULogin.class);
        // The current activity is not finished, so it stays on the back stack below the login
        // screen.
        startActivity(lgn);
    }

}
