/*
 * Shows one user's profile. loadUserInfo reads the "u_id" extra and passes the user-info URL to
 * LoadingActivity's startRequest. onLoadedExtra parses the response from getResult and fills the
 * five text views, and onFailedExtra shows a network error toast. ZanUserList opens this page with
 * that extra.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

/**
 * 显示用户基本信息的页面
 */
public class UserView extends LoadingActivity {
	/** 用户盘号 */
	TextView pnumberTv;
	/** 用户名 */
	TextView nameTv;
	/** 用户性别 */
	TextView sexTv;
	/** 用户城市 */
	TextView cityTv;
	/** 用户年龄 */
	TextView ageTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_view);
		ImageView backView=(ImageView)findViewById(R.id.user_view_back_iv);
		pnumberTv = (TextView)findViewById(R.id.user_view_pnumber_tv);
		nameTv = (TextView)findViewById(R.id.user_view_uname_tv);
		sexTv = (TextView)findViewById(R.id.user_view_usex_tv);
		ageTv = (TextView)findViewById(R.id.user_view_uage_tv);
		cityTv = (TextView)findViewById(R.id.user_view_ucity_tv);
		backView.setOnClickListener(new UserViewCloseClickListener(this));
		loadUserInfo();
	}
	
	/**
	 * 点击后退返回的操作
	 */
	final void close(){
		finish();
	}
	
	/**
	 * 根据传入的用户标识开始加载用户信息
	 */
	private void loadUserInfo(){
		Intent intent=getIntent();
		if(intent==null){ Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
		}else{ //取得传入的用户标识
			String userId=intent.getStringExtra("u_id");//得到用户标识
			// A missing or empty id shows an error and sends no request, so the views stay as laid
			// out.
			if((userId==null)||(userId.length()<1)) 
				Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			else{//正常情况就去加载这个会员信息
				//初始化加载参数
				String requestUrl = RequestHelper.buildUserInfoUrl(userId);
				startRequest(0, requestUrl, "");
			}
		}
		return;
	}

	//----实现具体的由LoadingActivity定义的抽象方法--------
	//显示网络错误
	private void showNetworkError(){ Toast.makeText(this, "网络操作错误", Toast.LENGTH_SHORT).show();}
	/**
	 * Empty; this page's handling lives in the Extra callbacks.
	 */
	@Override
	protected void onLoaded(int type) {
	}
	@Override
	protected void onFailed(int type) {
	}
	
	@Override
	protected void onLoadedExtra(int type) {
		Log.v("test","initViewByJsonString "+getResult());
		//第一步，取出实际的JSON数据
		String pnumber="",userName="",userCity="";
		int age=0;
		String sex="";
		// optString and optInt give empty text and 0 for missing keys, so only a malformed body
		// reaches the catch. The views are then still set from whatever was read before the error.
		try { JSONObject jsonObj = new JSONObject(getResult());
			pnumber=jsonObj.optString("u_pnumber");
			userName=jsonObj.optString("u_name");
			int sexInt=jsonObj.optInt("u_sex");
			// u_sex 1 maps to 男 and 0 maps to 女; any other value, such as 2, leaves the text
			// blank. A missing u_sex reads as 0 and so shows 女.
			sex=(sexInt==1) ? "男" : "";
			sex=(sexInt==0) ? "女" : sex;
			age=jsonObj.optInt("u_age");
			userCity=jsonObj.optString("u_city");
		} catch (Exception e) {
			e.printStackTrace();
			showNetworkError();
		}
		// The literal text "nil" is shown as blank.
		if(pnumber.equals("nil")) pnumber="";
		if(userName.equals("nil")) userName="";
		if(userCity.equals("nil")) userCity="";
		
		//第二步，显示数据
		pnumberTv.setText(pnumber);
		nameTv.setText(userName);
		sexTv.setText(sex);
		ageTv.setText(age+"");
		cityTv.setText(userCity);
		return;
	}
	@Override
	protected void onFailedExtra(int type) {
		showNetworkError();
	}

}
