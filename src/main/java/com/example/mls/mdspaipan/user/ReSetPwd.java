package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
 * 重置密码第一步：输入手机号和图片验证码，请求发送短信验证码，第二步是ResetPwdNext
 */
public class ReSetPwd extends Activity{
	/** 手机号输入框 */
	EditText mobileEdit;
	/** 图片验证码输入框 */
	EditText vCodeEdit;
	/** 图片验证码 */
	ImageView vCodeIv;
	/** 取值后的手机号 */
	String mobile;
	/** 取值后的图片验证码 */
	String vCode;

	ReSetPwdHandler handler;
	Dialog loadingDialog;

	/** 是否正在请求短信验证码 */
	boolean requesting;

	public ReSetPwd(){
		handler = new ReSetPwdHandler(this);
		loadingDialog = null;
		requesting = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_set_pwd);
		mobileEdit = (EditText)findViewById(R.id.re_set_pwd_mobile_et);
		vCodeEdit = (EditText)findViewById(R.id.re_set_pwd_vcode_et);
		vCodeIv = (ImageView)findViewById(R.id.re_set_pwd_vcode_iv);
		ImageView backIv = (ImageView)findViewById(R.id.re_set_pwd_back_iv);
		Button codeButton = (Button)findViewById(R.id.re_set_pwd_get_code_btn);
		Button nextButton = (Button)findViewById(R.id.re_set_pwd_next_btn);

		backIv.setOnClickListener(new ResetPwdGClickListener(this));
		codeButton.setOnClickListener(new ResetPwdLClickListener(this));
		nextButton.setOnClickListener(new ResetPwdBClickListener(this));

		loadValidateImage();
	}

	/**
	 * 加载图片验证码，它和短信验证码的请求共用一个会话
	 */
	private void loadValidateImage(){
		ServerApi api = new ServerApi(this);
		ServerApi.loadImage(vCodeIv, api.getValidateCodeImgUrl(), new ResetPwdCallback(this));
	}

	/**
	 * 图片验证码已加载，原先输入的验证码作废
	 */
	final void handleSuccess(){
		vCodeEdit.setText("");
	}

	final void handleFailure(){
		Toast.makeText(this, "验证码图片加载失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 跳转到下一步：输入短信验证码，ResetPwdNext从SessionManager取手机号
	 */
	final void openNextStep(){
		startActivity(new Intent(this, ResetPwdNext.class));
		finish();
	}

	/**
	 * 关闭重置密码页面
	 */
	final void closePage(){ this.finish(); }

	/**
	 * 请求发送短信验证码
	 */
	final void requestVerifyCode(){
		if (!validateInput()) return;
		if (requesting) return;
		startLoading();
		new ResetPwdMThread(this).start();
	}

	/**
	 * 手机号为11位数字，图片验证码不为空
	 */
	private boolean validateInput(){
		boolean isValid=false;
		mobile=mobileEdit.getEditableText().toString().trim();
		vCode=vCodeEdit.getEditableText().toString().trim();
		if ((mobile.length()!=11)||(!isDigits(mobile))){ Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
		}else if (vCode.length()<1){ Toast.makeText(this, "请输入图片验证码", Toast.LENGTH_SHORT).show();
		}else{ SessionManager.saveMobile(mobile, this); isValid=true; }
		return isValid;
	}

	private boolean isDigits(String str){
		for(int i=0;i<str.length();i++){
			char c = str.charAt(i);
			if (c>'9' || c<'0') return false;
		}
		return true;
	}

	private void startLoading(){
		requesting = true;
		loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在提交...");
		loadingDialog.show();
	}

	private void stopLoading(){
		requesting = false;
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	/**
	 * 在子线程中请求服务器发送重置密码用的短信验证码
	 */
	final void runRequest(){
		ServerApi api = new ServerApi(this);
		String urlString = api.getValidateCodeDoUrl(vCode, mobile, SessionManager.updAction);
		String result = api.getStringByUrlSession(urlString);
		if (result == null){
			handler.sendEmptyMessage(333);
		}else{
			try {
				JSONObject jsonObj = new JSONObject(result);
				int rCode = jsonObj.getInt("r_code");
				if (rCode != 0) handler.sendEmptyMessage(444);
				else handler.sendEmptyMessage(222);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(333);
			}
		}
	}

	static class ReSetPwdHandler extends Handler{
		WeakReference<ReSetPwd> activityRef;
		ReSetPwdHandler(ReSetPwd activity){activityRef = new WeakReference<ReSetPwd>(activity);}

		@Override
		public void handleMessage(Message msg) {
			ReSetPwd resetActivity = activityRef.get();
			if(resetActivity == null){ Log.v("mds","Activity WeakReference fail");}
			else{
				switch(msg.what){
					case 222://短信验证码已发送
						resetActivity.stopLoading();
						Toast.makeText(resetActivity, "验证码已发送", Toast.LENGTH_LONG).show();
						resetActivity.openNextStep();
						break;
					case 333://与服务器操作失败
						resetActivity.stopLoading();
						Toast.makeText(resetActivity, "网络操作失败", Toast.LENGTH_LONG).show();
						break;
					case 444://验证码错误或手机号未注册，换一张图片
						resetActivity.stopLoading();
						Toast.makeText(resetActivity, "获取验证码失败", Toast.LENGTH_LONG).show();
						resetActivity.loadValidateImage();
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		}
	}
}
