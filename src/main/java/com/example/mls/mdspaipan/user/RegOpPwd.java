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

/**
 * Second step of registration: takes the SMS code, typed or filled in from the inbox, and sends
 * it to the server, which registers the mobile saved by RegOp with that code as its password.
 * Twin of ResetPwdNext; it does not log in, so the login screen it offers stays open.
 */
public class RegOpPwd extends Activity {

    EditText codeInput;
    Button submitButton;
    ImageView backButton;

    String smsCode;
    private SmsObserver smsObserver;
    RegHandler regHandler = new RegHandler(this);

    private Uri smsUri = Uri.parse("content://sms/");
    /**
     * SmsObserver is built with this handler, so its onChange calls are delivered through it.
     */
    public Handler uiHandler = new RegOpPwdHandler(this);
    boolean codeFilled =false;
    String smsKeyword =  "八字排盘宝";

    //等待提示对话框
    Dialog progressDialog = null;
    boolean submitting=false;

    static class RegHandler extends Handler {
        WeakReference<RegOpPwd> ref;

        RegHandler(RegOpPwd activity) {
            ref = new WeakReference<RegOpPwd>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegOpPwd activity = ref.get();
            if (activity == null) {
                Log.v("mds", "Activity WeakReference fail");
            } else {
                // Reply codes: 222 registered, 444 rejected code, 333 no reply or unreadable reply.
                switch(msg.what){
                    case 222: // 注册成功
                        activity.hideLoading();
                        activity.showSuccessDialog();
                        break;

                    case 444: //验证失败
                        activity.hideLoading();
                        Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                        break;

                    case 333: // 网络错误
                        activity.hideLoading();
                        Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_op_pwd);

        codeInput = (EditText) findViewById(R.id.reg_op_pwd_sm_code_et);
        submitButton = (Button) findViewById(R.id.reg_op_pwd_submit_btn);
        backButton = (ImageView) findViewById(R.id.reg_op_pwd_back_iv);

        submitButton.setOnClickListener(new RegOpPwdHClickListener(this));
        backButton.setOnClickListener(new RegOpPwdBClickListener(this));

        // Paired with the unregister in onDestroy.
        registerSmsObserver();
    }

    @Override
    protected void onDestroy() {
        this.getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroy();
    }

    /**
     * 关闭界面
     */
    final void closeActivity(){
        finish();
    }

    /**
     * 打开登录界面，手机号已由RegOp保存，登录界面会显示它
     */
    final void openLogin(){
        Intent lgn = new Intent(this, ULogin.class);
        startActivity(lgn);
        finish();
    }

    private void registerSmsObserver(){
        smsObserver = new SmsObserver(this, uiHandler);
        this.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    /**
     * 读取本地短信，自动填充 (same rules as ResetPwdNext.readSmsCode)
     */
    public void readSmsCode(){
        ContentResolver contentRes = this.getContentResolver();
        final String[] projection = new String[] { "body"};
        final String minute1 = "read=0 and date >  " + (System.currentTimeMillis() - 60 * 1000);
        final Cursor cursor = contentRes.query(smsUri, projection, minute1, null, "date desc");
        if (cursor != null && cursor.moveToNext()) {
            final String body = cursor.getString(cursor.getColumnIndex("body"));

            if (body != null && body.length()!=0 ) {
                // 过滤短信
                int from = body.indexOf(smsKeyword);
                if(from>=0) {
                    String res = SessionManager.extractDigits(body,6);
                    if(res!=null){
                        codeInput.setText(res);
                        codeFilled = true;
                    }
                }
            }
        }
    }

    class SmsObserver extends ContentObserver {
        public SmsObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            RegOpPwd.this.readSmsCode();
        }
    }

    /**
     * 显示注册成功对话框
     */
    private void showSuccessDialog(){
        String title = new StringBuilder().append("恭喜你注册成功！\n刚收到的短信验证码：")
                .append(smsCode)
                .append(" 即为您的登录密码，为安全起见，建议您登录后尽快修改密码。").toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(RegOpPwd.this);
        builder.setMessage(title);
        builder.setNegativeButton("取消", new RegOpPwdBDialogListener(this));
        builder.setPositiveButton("登录", new RegOpPwdGDialogListener(this));
        builder.show();
    }

    /**
     * 提交
     */
    final void submitPassword(){
        if(validateInput()==false) return;
        if(submitting==true) return;

        showLoading();
        new RegOpPwdNThread(this).start();
    }

    /**
     * 验证输入合法性：至少6位数字
     */
    private boolean validateInput() {
        boolean res;

        smsCode = codeInput.getEditableText().toString();
        if (smsCode.length() < 1) {
            res = false;
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else if (smsCode.length() < 6) {
            res = false;
            Toast.makeText(this, "请输入完整的短信验证码", Toast.LENGTH_SHORT).show();
        } else if (isDigits(smsCode)==false){
            res = false;
            Toast.makeText(this, "验证码只能由数字构成", Toast.LENGTH_SHORT).show();
        } else {
            res = true;
        }
        return res;
    }

    private boolean isDigits(String str){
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

    private void showLoading(){
        submitting = true;
        progressDialog = LoadingDialogs.createLoadingDialog(RegOpPwd.this, "正在提交...");
        progressDialog.show();
    }

    private void hideLoading(){
        submitting = false;
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * 请求服务器以短信验证码注册
     */
    final void requestRegister(){
        ServerApi api = new ServerApi(this);
        String url = api.getValidateMbbUrl(smsCode, SessionManager.getMobile(), SessionManager.regAction,0);
        String result = api.getStringByUrlSession(url);

        if (result == null) {
            regHandler.sendEmptyMessage(333);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int rCode = jsonObject.getInt("r_code");
                if (rCode != 0) {
                    regHandler.sendEmptyMessage(444); //验证码错误
                } else {
                    regHandler.sendEmptyMessage(222); //注册成功
                }
            } catch (Exception e) {
                e.printStackTrace();
                regHandler.sendEmptyMessage(333); //网络操作失败
            }
        }
    }
}
