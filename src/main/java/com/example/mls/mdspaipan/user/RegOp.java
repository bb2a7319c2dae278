/*
 * Requests an SMS code after an image code check. onCreate runs setupViews and then
 * loadValidateImage. The get-code button calls requestVerifyCode, which validates input, blocks
 * repeats through requesting, shows a loading dialog and starts a worker thread. On that thread,
 * runRequest calls the server and posts 222, 333 or 444 to RegOpHandler. The handler stops the
 * loading dialog and then moves on, reports the failure or reloads the image. Subclasses change
 * only the overridable hooks: setupViews, imageListener, requestThread, action and openNextStep.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingDialogs;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StateListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 注册第一步：输入手机号和图片验证码，请求发送短信验证码
 */
public class RegOp extends Activity{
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

	/**
	 * A static handler with a weak reference does not keep a closed activity alive while the
	 * worker thread finishes.
	 */
	RegOpHandler handler;
	Dialog loadingDialog;

	/** 是否正在请求短信验证码 */
	boolean requesting;

	public RegOp(){
		// A Handler built with no Looper binds to the constructing thread's Looper. The framework
		// builds activities on the main thread, so handleMessage runs there and can touch views.
		handler = new RegOpHandler(this);
		loadingDialog = null;
		// Set in startLoading and cleared only in stopLoading, which the handler calls for each
		// known result.
		requesting = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		// This order is required, since loading the image needs vCodeIv, which setupViews assigns.
		loadValidateImage();
	}

	/**
	 * 页面和它的监听
	 */
	void setupViews(){
		setContentView(R.layout.activity_reg_op);
		mobileEdit = (EditText)findViewById(R.id.reg_op_mobile_et);
		vCodeEdit = (EditText)findViewById(R.id.reg_op_vcode_et);
		vCodeIv = (ImageView)findViewById(R.id.reg_op_vcode_iv);
		ImageView backIv = (ImageView)findViewById(R.id.reg_op_back_iv);
		TextView clearTv = (TextView)findViewById(R.id.reg_op_clear_tv);
		Button codeButton = (Button)findViewById(R.id.reg_op_get_code_btn);
		Button nextButton = (Button)findViewById(R.id.reg_op_next_btn);
		TextView loginTv = (TextView)findViewById(R.id.reg_op_login_tv);

		backIv.setOnClickListener(new RegOpCloseClickListener(this));
		clearTv.setOnClickListener(new RegOpClearClickListener(this));
		codeButton.setOnClickListener(new RegOpVerifyCodeClickListener(this));
		nextButton.setOnClickListener(new RegOpNextStepClickListener(this));
		loginTv.setOnClickListener(new RegOpLoginClickListener(this));
	}

	/**
	 * 加载图片验证码，它和短信验证码的请求共用一个会话
	 */
	void loadValidateImage(){
		ServerApi api = new ServerApi(this);
		// The callback comes from imageListener, so a subclass can supply its own without changing
		// this method.
		ServerApi.loadImage(vCodeIv, api.getValidateCodeImgUrl(), imageListener());
	}

	StateListener imageListener(){
		return new RegOpCallback(this);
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
	 * 清空输入
	 */
	final void clearInput(){
		mobileEdit.setText("");
		vCodeEdit.setText("");
	}

	/**
	 * 跳转到下一步：输入短信验证码
	 */
	void openNextStep(){
		// Reached both from the handler on result 222 and straight from the next-step button.
		startActivity(new Intent(this, RegOpPwd.class));
		finish();
	}

	/**
	 * 关闭注册页面
	 */
	final void closePage(){ this.finish(); }

	/**
	 * 跳转到登录页面
	 */
	final void openLogin(){
		startActivity(new Intent(this, ULogin.class));
		finish();
	}

	/**
	 * 请求发送短信验证码
	 */
	final void requestVerifyCode(){
		// Validation runs before the requesting guard, so a tap during a request still re-reads
		// the fields and saves the mobile again.
		if (!validateInput()) return;
		if (requesting) return;
		startLoading();
		requestThread().start();
	}

	Thread requestThread(){
		return new RegOpRequestThread(this);
	}

	/**
	 * 短信验证码的用途：注册
	 */
	String action(){
		return SessionManager.regAction;
	}

	/**
	 * 手机号为11位数字，图片验证码不为空
	 */
	private boolean validateInput(){
		boolean isValid=false;
		mobile=mobileEdit.getEditableText().toString().trim();
		vCode=vCodeEdit.getEditableText().toString().trim();
		// Both length and digits must pass: "1234567890" (10 characters) and "1234567890a" (11
		// characters, one letter) are both rejected.
		if ((mobile.length()!=11)||(!ResetPwdNext.isDigits(mobile))){ Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
		}else if (vCode.length()<1){ Toast.makeText(this, "请输入图片验证码", Toast.LENGTH_SHORT).show();
		}else{ SessionManager.saveMobile(mobile, this); isValid=true; }
		return isValid;
	}

	private void startLoading(){
		requesting = true;
		loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在提交...");
		loadingDialog.show();
	}

	private void stopLoading(){
		requesting = false;
		// loadingDialog is null until the first startLoading call.
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	/**
	 * 在子线程中请求服务器发送短信验证码
	 */
	final void runRequest(){
		ServerApi api = new ServerApi(this);
		// mobile and vCode were set by validateInput on the main thread before this thread
		// started. action() picks the registration or reset purpose.
		String urlString = api.getValidateCodeDoUrl(vCode, mobile, action());
		String result = api.getStringByUrlSession(urlString);
		// A null result is treated the same as an unparseable one, and both post 333.
		if (result == null){
			handler.sendEmptyMessage(333);
		}else{
			try {
				JSONObject jsonObj = new JSONObject(result);
				int rCode = jsonObj.getInt("r_code");
				// Every nonzero r_code maps to 444 without telling the causes apart.
				if (rCode != 0) handler.sendEmptyMessage(444);
				else handler.sendEmptyMessage(222);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(333);
			}
		}
	}

	static class RegOpHandler extends Handler{
		WeakReference<RegOp> activityRef;
		RegOpHandler(RegOp activity){activityRef = new WeakReference<RegOp>(activity);}

		@Override
		public void handleMessage(Message msg) {
			RegOp regActivity = activityRef.get();
			// If the activity is already gone, the result is only logged and no view is touched.
			if(regActivity == null){ Log.v("mds","Activity WeakReference fail");}
			else{
				switch(msg.what){
					case 222://短信验证码已发送
						regActivity.stopLoading();
						Toast.makeText(regActivity, "验证码已发送", Toast.LENGTH_LONG).show();
						regActivity.openNextStep();
						break;
					case 333://与服务器操作失败
						regActivity.stopLoading();
						Toast.makeText(regActivity, "网络操作失败", Toast.LENGTH_LONG).show();
						break;
					case 444://验证码错误，或手机号已注册（注册）、未注册（重置），换一张图片
						regActivity.stopLoading();
						Toast.makeText(regActivity, "获取验证码失败", Toast.LENGTH_LONG).show();
						// Only 444 fetches a new image; after 333 the current image stays, so the
						// same code can be tried again.
						regActivity.loadValidateImage();
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		}
	}
}
