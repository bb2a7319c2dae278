/*
 * Registers the account in the SMS-code step. An instance initializer replaces the inherited
 * uiHandler. submitPassword reuses the inherited checks, the submitting flag and showLoading, then
 * starts RegOpPwdRegisterThread. That thread runs requestRegister, which posts 222, 333 or 444 to
 * the inherited resetHandler. The onResetVerified override turns success into a dialog offering
 * login or closing the screen.
 */
package com.example.mls.mdspaipan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;

import org.json.JSONObject;

/**
 * Second step of registration: the SMS code step of ResetPwdNext (code input, inbox auto-fill,
 * checks, loading), but the server registers the mobile saved by RegOp with that code as its
 * password. It does not log in, so the login screen it offers stays open.
 */
public class RegOpPwd extends ResetPwdNext {

    {
        // An instance initializer runs after the ResetPwdNext constructor, so this handler
        // replaces whatever that constructor assigned.
        uiHandler = new RegOpPwdHandler(this);
    }

    @Override
    void setupViews(){
        setContentView(R.layout.activity_reg_op_pwd);

        // These inherited fields must be assigned here, because the inherited input checks and
        // loading code use them.
        codeInput = (EditText) findViewById(R.id.reg_op_pwd_sm_code_et);
        submitButton = (Button) findViewById(R.id.reg_op_pwd_submit_btn);
        backButton = (ImageView) findViewById(R.id.reg_op_pwd_back_iv);

        submitButton.setOnClickListener(new RegOpPwdSubmitClickListener(this));
        backButton.setOnClickListener(new RegOpPwdCloseClickListener(this));
    }

    /**
     * 注册成功
     */
    @Override
    void onResetVerified(){
        showSuccessDialog();
    }

    /**
     * 打开登录界面，手机号已由RegOp保存，登录界面会显示它
     */
    final void openLogin(){
        Intent lgn = new Intent(this, ULogin.class);
        startActivity(lgn);
        finish();
    }

    /**
     * 显示注册成功对话框
     */
    private void showSuccessDialog(){
        // smsCode is the same value requestRegister sent to the server, so the dialog shows the
        // code now used as the password.
        String message = new StringBuilder().append("恭喜你注册成功！\n刚收到的短信验证码：")
                .append(smsCode)
                .append(" 即为您的登录密码，为安全起见，建议您登录后尽快修改密码。").toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(RegOpPwd.this);
        builder.setMessage(message);
        // Cancel only closes this screen, while the login button opens ULogin.
        builder.setNegativeButton("取消", new RegOpPwdCloseDialogListener(this));
        builder.setPositiveButton("登录", new RegOpPwdLoginDialogListener(this));
        builder.show();
    }

    /**
     * 提交
     */
    final void submitPassword(){
        if(validateInput()==false) return;
        // As in RegOp, the checks run before the in-flight guard.
        if(submitting==true) return;

        showLoading();
        new RegOpPwdRegisterThread(this).start();
    }

    /**
     * 请求服务器以短信验证码注册
     */
    final void requestRegister(){
        ServerApi api = new ServerApi(this);
        // The mobile comes from SessionManager, where RegOp saved it, and regAction selects
        // registration rather than reset.
        String url = api.getValidateMbbUrl(smsCode, SessionManager.getMobile(), SessionManager.regAction,0);
        String result = api.getStringByUrlSession(url);

        if (result == null) {
            // Results go to resetHandler, not the uiHandler set in the initializer.
            resetHandler.sendEmptyMessage(333);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int rCode = jsonObject.getInt("r_code");
                if (rCode != 0) {
                    // Every nonzero r_code is reported as 444.
                    resetHandler.sendEmptyMessage(444); //验证码错误
                } else {
                    resetHandler.sendEmptyMessage(222); //注册成功
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetHandler.sendEmptyMessage(333); //网络操作失败
            }
        }
    }
}
