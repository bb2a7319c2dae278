/*
 * Runs RegOp's whole flow, including input checks, the loading dialog, the result handler and
 * runRequest, and overrides only its hooks. These are its own layout and buttons, the image
 * callback, the request thread, the SMS purpose and the next screen.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StateListener;

/**
 * 重置密码第一步：输入手机号和图片验证码，请求发送短信验证码，第二步是ResetPwdNext。
 * 与注册第一步(RegOp)相同，只是页面、用途和下一步不同。
 */
public class ReSetPwd extends RegOp{

	@Override
	void setupViews(){
		setContentView(R.layout.activity_re_set_pwd);
		// These three fields must be set here, because RegOp's loadValidateImage and validateInput
		// read them right after setupViews returns.
		mobileEdit = (EditText)findViewById(R.id.re_set_pwd_mobile_et);
		vCodeEdit = (EditText)findViewById(R.id.re_set_pwd_vcode_et);
		vCodeIv = (ImageView)findViewById(R.id.re_set_pwd_vcode_iv);
		ImageView backIv = (ImageView)findViewById(R.id.re_set_pwd_back_iv);
		Button codeButton = (Button)findViewById(R.id.re_set_pwd_get_code_btn);
		Button nextButton = (Button)findViewById(R.id.re_set_pwd_next_btn);

		// This page has no clear or login controls, so RegOp's clearInput and openLogin are never
		// wired here.
		backIv.setOnClickListener(new ResetPwdCloseClickListener(this));
		codeButton.setOnClickListener(new ResetPwdVerifyCodeClickListener(this));
		nextButton.setOnClickListener(new ResetPwdNextStepClickListener(this));
	}

	@Override
	StateListener imageListener(){
		return new ResetPwdCallback(this);
	}

	/**
	 * 跳转到下一步：输入短信验证码，ResetPwdNext从SessionManager取手机号
	 */
	@Override
	void openNextStep(){
		startActivity(new Intent(this, ResetPwdNext.class));
		// finish removes this step from the back stack, so going back from ResetPwdNext does not
		// return here.
		finish();
	}

	@Override
	Thread requestThread(){
		return new ResetPwdRequestThread(this);
	}

	/**
	 * 短信验证码的用途：重置密码
	 */
	@Override
	String action(){
		return SessionManager.updAction;
	}
}
