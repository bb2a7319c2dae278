/*
 * Lets the user set a new password. attemptSubmit validates the two fields, sets the submitting
 * guard with a progress dialog, encrypts the new password with RsaCipher and starts
 * UpdatePwdThread. requestUpdate posts the stored mobile and the encrypted password and reports
 * the outcome as a code to UpdatePwdHandler. Code 222 saves the new password and login info and
 * closes the page; 333 and 444 only clear the guard and show a toast.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.Dialog;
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
import com.example.mls.mdspaipan.Util.RsaCipher;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更新用户密码页面
 */
public class UpdatePwd extends Activity {
	/** 用户密码输入框 */
	EditText pwdEdit;
	/** 用户的重复密码输入框 */
	EditText rePwdEdit;
	/** 提交按钮 */
	Button submitButton;
	
	/** 用户输入的新密码*/
	String newPwd;
	/** 用户重复输入的新密码*/
	String rePwd;
	
	/** 加密后的密码*/
	String encryptedPwd;
	
	Dialog loadingDialog;
	/** 用于判断当前是否正在提交的标志
	 * 如果true则不进行新提交，避免重复提交
	 * */
	boolean submitting;
	
	UpdatePwdHandler handler; 	
	public UpdatePwd(){
		loadingDialog = null;
		submitting=false;
		handler = new UpdatePwdHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		pwdEdit = (EditText)findViewById(R.id.update_pwd_wiew_pwd_et);
		rePwdEdit = (EditText)findViewById(R.id.update_pwd_wiew_re_pwd_et);
		submitButton = (Button)findViewById(R.id.update_pwd_view_submit_btn);		
		ImageView backIView=(ImageView)findViewById(R.id.update_pwd_wiew_back_iv);
		backIView.setOnClickListener(new UpdatePwdCloseClickListener(this));		
		submitButton.setOnClickListener(new UpdatePwdSubmitClickListener(this));
	}
	
	/**
	 * 关闭页面
	 */
	final void closePage(){
		this.finish();
	}
	
	/**
     * 用于验证输入的密码是否有效
     * @return true表示都有效
     */
    private boolean validateInput(){
    	boolean isValid=false;
		newPwd=pwdEdit.getEditableText().toString();
		newPwd=newPwd.trim();
		rePwd=rePwdEdit.getEditableText().toString();//重复密码
		rePwd=rePwd.trim();
		// The rules run in order on the trimmed text: length 6 to 16, ASCII letters and digits
		// only, then equal to the repeat. For example, "abc12" fails on length and "abc_123" fails
		// on format.
		if ((newPwd.length()<6)||(newPwd.length()>16) ){ 
			Toast.makeText(this, "密码长度应该是6-16位", Toast.LENGTH_SHORT).show();
		}else if(!isAlphanumeric(newPwd)){
			Toast.makeText(this, "密码格式为数字、字母或混合", Toast.LENGTH_SHORT).show();
		}else if(!newPwd.equals(rePwd)){
			Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
		}
		else{ isValid=true; }
		return isValid;
    }
    private void startSubmitting(){
    	submitting = true;
    	showLoadingDialog();
    }
    private void stopSubmitting(){
    	submitting = false;
    	dismissLoading();
    }
    /**
     * 显示提交对话框
     */
    private void showLoadingDialog() {
        String msgSubmitting="正在提交...";
		loadingDialog = LoadingDialogs.createLoadingDialog(this, msgSubmitting);
		loadingDialog.show();
    }
    private void dismissLoading(){
		if (loadingDialog != null) loadingDialog.dismiss();
	}
    /**
     * 尝试提交新的密码设置
     */
    final void attemptSubmit(){
    	// 验证输入状态
    	// 避免重复提交
        if (!validateInput()) return;
        // Validation runs before the guard, so the fields are rechecked even while a submission is
        // pending.
        if (submitting) return;
        startSubmitting();
        RsaCipher myCipher=new RsaCipher();
    	// requestUpdate reads encryptedPwd, so it must be set here before the worker thread
    	// starts.
    	encryptedPwd=myCipher.encryptString(newPwd);
        // A null result undoes startSubmitting, so the user can submit again.
        if (encryptedPwd==null) { stopSubmitting(); Toast.makeText(this, "密码格式不合法", Toast.LENGTH_SHORT).show(); }
        else{
        	new UpdatePwdThread(this).start();//更新密码操作放在子线程里进行
        }
    }    
    final void requestUpdate(){
    	ServerApi api = new ServerApi(this);
    	String urlString = api.getUpdatePwdUrl();//取得更新密码访问的URL
    	// The account is identified by the mobile stored in SessionManager, not by any field on
    	// this page.
    	String params = api.buildUpdatePwdParams(SessionManager.getMobile(), encryptedPwd);
		String result = api.postParamsJson(urlString, params);//提交更新操作
		// No response or unparsable JSON sends 333, a non-zero r_code sends 444 and zero sends
		// 222.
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

    /**
     * 判断字符串只包含字母或数字
     */
    private boolean isAlphanumeric(String content){
    	boolean match=false;
    	
    	// Returns false at the first character outside 0-9, a-z and A-Z. An empty string returns
    	// true, but the length check has already rejected it.
    	int length=content.length();
    	for(int i=0;i<length;i++){
    		char c=content.charAt(i);
    		if( (c>='0')&&(c<='9')){}
    		else if( (c>='a')&&(c<='z')){}
    		else if( (c>='A')&&(c<='Z')){}
    		else return match;
    	}
    	match=true;    	
    	return match;
    }
    
    class UpdatePwdHandler extends Handler{
		WeakReference<UpdatePwd> activityRef;
		UpdatePwdHandler(UpdatePwd activity){activityRef = new WeakReference<UpdatePwd>(activity);}
		
		
		@Override
		public void handleMessage(Message msg) {
			// Holds the activity weakly; once it has been collected, the message is only logged.
			UpdatePwd updateActivity = activityRef.get();
			if(updateActivity == null){ Log.v("mds","Activity WeakReference fail");}
			else{
				switch(msg.what){
					case 222://更新密码成功
						// Clears the guard before onUpdateSuccess finishes the page.
						updateActivity.stopSubmitting();
						updateActivity.onUpdateSuccess();
						break;
					case 333://与服务器操作失败
						updateActivity.stopSubmitting();
						Toast.makeText(updateActivity, "网络操作失败", Toast.LENGTH_LONG).show();
						break;
					case 444://更新密码失败
						updateActivity.stopSubmitting();
						Toast.makeText(updateActivity, "更新失败", Toast.LENGTH_LONG).show();
						break;				
					default:
						break;					
				}
				super.handleMessage(msg);
			}
		}
	} 
	
	/**
	 * 密码更新成功
	 */
	private void onUpdateSuccess(){
		//保存密码和登录信息，关闭当前页面
		SessionManager.savePassword(newPwd, this);
		SessionManager.saveLoginInfo(this);
		Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
		// The page closes only after both the password and the login info are saved.
		finish();
	}
}
