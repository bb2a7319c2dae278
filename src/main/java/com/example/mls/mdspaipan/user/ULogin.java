/*
 * Runs a two-step login screen. attemptLogin checks the fields, sets the loggingIn guard and shows
 * a progress dialog. Worker threads then call requestDc and loginWithPassword, which report only
 * by sending numeric codes to LoginHandler. Code 111 stores u_dc as the session sequence and
 * starts the password step. Code 222 saves login data and member state and closes the page, while
 * codes 333 to 666 clear the guard and show an error toast. userDc and memberState are written on
 * the worker before its message is sent and read afterwards on the UI thread.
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
import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class ULogin extends Activity{
	/** 用户名输入框 */
	EditText usernameEdit;
	/** 密码输入框 */
	EditText passwordEdit;
	/** 取值后的用户名字符串*/
	String username;
	/** 取值后的密码字符串*/
	String password;
	/** 登录按键 */
	Button loginButton;
	/** 注册用户 */
	TextView registerTv;
	/** 忘记密码 */
	TextView forgotPwdTv;
	/** 从服务器取得的u_dc值 */
	Long userDc;
	/** 从服务器取得的会员状态 */
	int memberState;
	/** 后退按钮 */
	ImageView backIv;
				
	/**
	 * Created in the constructor, so it delivers messages on the thread that builds the activity,
	 * where views and toasts can be used.
	 */
	LoginHandler handler;
	Dialog loadingDialog;
	
	/** 是否正在登录状态*/
	boolean loggingIn;
	
	public ULogin(){
		memberState = 0;
		handler = new LoginHandler(this);
		loadingDialog = null;
		loggingIn = false;
	}
	
	/**
	 * 创建登录界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ulogin);
		registerTv = (TextView)findViewById(R.id.login_view_pwd_reg_tv);
		forgotPwdTv = (TextView)findViewById(R.id.login_view_pwd_fogot_tv);
		usernameEdit = (EditText)findViewById(R.id.et_login_u_id);
		passwordEdit = (EditText)findViewById(R.id.et_login_u_pwd);
		backIv = (ImageView)findViewById(R.id.login_view_back_iv);		
		//登录按键的点击事件
		loginButton = (Button)findViewById(R.id.login_view_login_btn);
		loginButton.setOnClickListener(new ULoginLoginClickListener(this));
		
		//设置上次登录用户（新进程里先从本地读出）
        SessionManager.loadLoginInfo(this);
        // Prefills the last used mobile only when one is stored and non-empty.
        String lastMobile = SessionManager.getMobile();
        if((lastMobile != null) && (lastMobile.length() > 0)) usernameEdit.setText(lastMobile);
        
        registerTv.setOnClickListener(new ULoginRegisterClickListener(this)); 
        backIv.setOnClickListener(new ULoginCloseClickListener(this));
        
        forgotPwdTv.setOnClickListener(new ULoginResetPwdClickListener(this));
	}

	/**
	 * 关闭登录页面
	 */
	final void closePage(){ this.finish(); }
	
	/**
	 * 跳转到注册页面
	 */
	final void openRegister(){ startActivity(new Intent(this, RegOp.class)); }
	
	/**
	 * 跳转到重置密码页面
	 */
	final void openResetPassword(){
		startActivity(new Intent(ULogin.this, ReSetPwd.class));
		// Finishes after launching, so leaving the reset page does not return to this login page.
		finish();
	}
	
	private void onDcReady(){
		// userDc is non-null here because 111 is sent only after it is assigned. It is saved
		// before the next step, which reads it back through getSequence.
		SessionManager.saveSequence(userDc.longValue(), this);
  		startPasswordLogin();//下一步立即登录
	}
	
	/**
	 * 登录成功的操作
	 */
	private void onLoginSuccess(){
		SessionManager.saveLoginInfo(this);
		//设置会员状态
		MemberAuth.setStateIfValid(this, memberState);
		Log.v("test","logon bz_m_state "+memberState);
		Toast.makeText(ULogin.this, "登录成功", Toast.LENGTH_SHORT).show();
        stopLoading();
        // stopLoading runs before finish, so the progress dialog is dismissed while the activity
        // still exists.
        finish();
	}
	
	private void stopLoading(){
		loggingIn = false;
		dismissLoading();
	}
	
	private void startLoading(){
		loggingIn = true;
		showLoadingDialog();
	}
	
	private void dismissLoading(){
		if (loadingDialog != null) loadingDialog.dismiss();
	}
	
	/**
     * 显示正在登录的对话框
     */
    private void showLoadingDialog() {
        String msgLogging="正在登录...";
		loadingDialog = LoadingDialogs.createLoadingDialog(this, msgLogging);
		loadingDialog.show();
    }
    
    /**
     * 尝试登录
     */
    final void attemptLogin(){
    	// 验证输入状态
        if (!validateInput()) return;
        // The guard comes after validation, so a second tap during a pending login still re-reads
        // and saves the fields but starts no new request.
        if (loggingIn) return;
        startLoading();
        runLoginRequest();
    }
    /**
     * 用于验证输入的用户名和密码是否有效
     * @return true表示都有效
     */
    private boolean validateInput(){
    	boolean isValid=false;
		this.username=usernameEdit.getEditableText().toString();
		this.password=passwordEdit.getEditableText().toString();
		this.username=this.username.trim();
		this.password=this.password.trim();
		// Checks the trimmed lengths in order. A username under 3 characters or a password under 6
		// shows a toast and returns false; for example, "abc" with "12345" fails on the password.
		// Only input that passes is saved to SessionManager.
		if (username.length()<3){ Toast.makeText(this, "请输入有效的用户名", Toast.LENGTH_SHORT).show();
		}else if (password.length()<6){Toast.makeText(this, "请输入有效的密码", Toast.LENGTH_SHORT).show();
		}else{SessionManager.saveMobile(username, this); SessionManager.savePassword(password, this);  isValid=true; }
		return isValid;
    }
    private void runLoginRequest(){
		new ULoginDcThread(this).start();
	}

    final void requestDc(){
    	// Blocking network call that touches no views, and every path through it ends in exactly
    	// one handler message.
    	ServerApi api = new ServerApi(this);
    	String urlString = api.getDaCodeUrl(username);
		String result = api.getStringByUrlSession(urlString);
		// No response sends 333 and a non-zero r_code sends 444. A missing or malformed field
		// throws and also ends as 333.
		if (result == null){ 
			Log.v("test", "getDCodeBg,result=="+"null");		
			handler.sendEmptyMessage(333);
		}else{
			try {
				JSONObject jsonObj = new JSONObject(result);
				int rCode = jsonObj.getInt("r_code");
				if (rCode != 0){
					handler.sendEmptyMessage(444);
				}
				else{
					//得到服务器的回应数据
					userDc = jsonObj.getLong("u_dc");					
					handler.sendEmptyMessage(111);
				}
			} catch (Exception e) {				
				e.printStackTrace();
				handler.sendEmptyMessage(333);//登录失败				
			}
		}
    }
    private void startPasswordLogin(){
    	new ULoginPasswordThread(this).start();
    }

    /**
     * 向服务器校验密码，成功后保存会话标识和会员状态
     */
    final void loginWithPassword(){
    	ServerApi api = new ServerApi(this);
		// A missing or empty encrypted value fails at once with 333, and no request is made.
		String encrypted = SessionManager.getEncryptedDcode(this);
		if ((encrypted==null)||(encrypted.length()<1)){
			handler.sendEmptyMessage(333);
		}else{
			// Uses the sequence stored by onDcReady, turned into a decimal string for the URL.
			String seqStr=""+SessionManager.getSequence();
			String urlString = api.getLoginUrl(username, encrypted, seqStr);
	        String result = api.getStringByUrlSession(urlString);
			
			if (result == null){ 
				Log.v("test", "result=="+"null");		
				handler.sendEmptyMessage(333);
			}else{
				try {
					JSONObject jsonObj = new JSONObject(result);
					int rCode = jsonObj.getInt("r_code");					
					if(rCode !=0){
						// r_code 4, 3 and 7 each get their own message; any other non-zero code is
						// a generic failure.
						if(rCode==4) handler.sendEmptyMessage(444);//通行证不正确
						else if(rCode==3) handler.sendEmptyMessage(555);//用户不存在
						else if(rCode==7) handler.sendEmptyMessage(666);//用户被禁用
						else handler.sendEmptyMessage(333);//登录失败
					}
					else{
						//得到服务器的回应数据
						SessionManager.setSessionKey(jsonObj.getString("u_pid"));	
						memberState = jsonObj.getInt("bz_m_state");//会员状态
						handler.sendEmptyMessage(222);
					}
				} catch (Exception e) {				
					e.printStackTrace();
					handler.sendEmptyMessage(333);//登录失败				
				}
			}
		}
    }
    
    @Override
	protected void onResume() {
		super.onResume();		
		// Closes the page whenever the global login flag is already set when the page returns to
		// the foreground.
		if(GlobalSettings.loggedIn){ Log.v("test","Login logined");
			this.finish();}
	}
    
    class LoginHandler extends Handler{
		WeakReference<ULogin> activityRef;
		LoginHandler(ULogin activity){activityRef = new WeakReference<ULogin>(activity);}
		
		
		@Override
		public void handleMessage(Message msg) {
			// Holds the activity weakly; once it has been collected, messages are dropped with a
			// log line.
			ULogin loginActivity = activityRef.get();
			if(loginActivity == null){ Log.v("mds","Activity WeakReference fail");}
			else{
				switch(msg.what){
					case 111://获取得到u_dc
						// Does not stop loading, so the guard and the dialog stay up through the
						// password step.
						loginActivity.onDcReady();
						break;
					case 333://与服务器操作失败
						loginActivity.stopLoading();
						Toast.makeText(loginActivity, "网络操作失败", Toast.LENGTH_LONG).show();
						break;
					case 444://通行证不正确
						loginActivity.stopLoading();
						Toast.makeText(loginActivity, "用户名或密码有误", Toast.LENGTH_LONG).show();
						break;
					case 555://用户不存在
						loginActivity.stopLoading();
						Toast.makeText(loginActivity, "用户不存在", Toast.LENGTH_LONG).show();
						break;
					case 666://账户已禁用
						loginActivity.stopLoading();
						Toast.makeText(loginActivity, "账户已禁用", Toast.LENGTH_LONG).show();
						break;
					case 222://登录成功
						loginActivity.onLoginSuccess();
						break;
					default:
						break;					
				}
				super.handleMessage(msg);
			}
		}
	} 
    
}
