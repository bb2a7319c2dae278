/*
 * Collects a reward request: the user picks a chart in BzTimeInput, enters an amount and, after
 * reading the terms, submits. openTimeInput starts BzTimeInput for a result, and onActivityResult
 * stores the returned bz_str and shows it. submit checks noteRead, then buildSubmitParams
 * validates the amount and chart text and attaches buildProfileJson's snapshot of GlobalSettings,
 * and one request is sent with index 0. onLoaded finishes the screen on r_code 0; other codes go
 * to SessionManager, and failures show a toast.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.BzTimeInput;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

public class RewardInput extends LoadingActivity { 
	RelativeLayout bzInputRow = null; 
	LinearLayout submitRow = null;
	TextView  bzText = null;
	EditText valueEdit = null;
	CheckBox agreeBox = null;
	boolean noteRead = false;
	boolean hasTimeInput = false;
	boolean pendingReset = false;
	boolean submitting = false;
	/**
	 * Request code for BzTimeInput; onActivityResult accepts that result only together with result
	 * code 3.
	 */
	final int bzRequestCode = 99;
	String bzStr = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_input);  

		bzInputRow = (RelativeLayout) findViewById(R.id.reward_input_bz_input_rl);
		submitRow =  (LinearLayout) findViewById(R.id.reward_input_submit_ll);
		ImageView backClickText = (ImageView) findViewById(R.id.practice_input_title_back_iv);
		TextView noteClickText = (TextView)findViewById(R.id.reward_input_note_tv);
		agreeBox = (CheckBox) findViewById(R.id.reward_tk_cb);
		valueEdit = (EditText) findViewById(R.id.reward_input_value_input_et);
		bzText =  (TextView)findViewById(R.id.reward_input_bz_input_tv);
		
		noteClickText.setOnClickListener(new RewardInputTermsClickListener(this));
		this.bzInputRow.setOnClickListener(new RewardInputBzInputClickListener(this));
		backClickText.setOnClickListener(new RewardInputCancelClickListener(this));
		submitRow.setOnClickListener(new RewardInputSubmitClickListener(this));
 
        agreeBox.setOnCheckedChangeListener(new RewardInputCheckChangeListener( this));
	}
	
	final void close() {
		finish();
	}
  

	private void resetBzFlag(){
		if(this.pendingReset) this.pendingReset = false;
	}
	
	final void openRewardTk(){
		startActivity(new Intent(this, RewardTk.class));
	} 
	
	final void openTimeInput(){ 
		Intent intent = new Intent(this, BzTimeInput.class);  
        startActivityForResult(intent, this.bzRequestCode);
	}
	
	// Returns the entered reward amount, or 0 when it is missing or out of range.
	int readValue(){
		int ret = 0;
		String valueStr = valueEdit.getEditableText().toString();
		if(valueStr.length() <=0){
			Toast.makeText(this, "请输入悬赏金额", Toast.LENGTH_SHORT).show();
		}else{
			try {
				ret = Integer.parseInt(valueStr); 
			} catch (Exception e) {
				Toast.makeText(this, "请输入正确的悬赏金额(>10的整数)", Toast.LENGTH_SHORT).show();
				return ret;
			}
			// Both bounds are inclusive: 10 and 500 pass, 5 or 600 return 0 after a toast, and
			// non-integer text such as 12.5 also returns 0 because parseInt throws before ret is
			// set.
			if(ret < 10){
				Toast.makeText(this, "悬赏金额必须大于10元)", Toast.LENGTH_SHORT).show();
				return 0;
			}
			if(ret  > 500){
				Toast.makeText(this, "悬赏金额必须小于500元)", Toast.LENGTH_SHORT).show();
				return 0;
			}
		}
		
		return ret;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("test","p i onActivityResult");
		if(resultCode == 3) {
			if(requestCode == this.bzRequestCode) {
				this.bzStr = data.getStringExtra("bz_str");
				Log.v("test","p i bz_time_input:\n"+this.bzStr);
				// An empty bz_str leaves the shown chart text unchanged, but bzStr is still
				// overwritten, and buildSubmitParams will then reject it.
				if(this.bzStr != null && this.bzStr.length() >0) {
					this.bzText.setText(this.bzStr);
					this.resetBzFlag();
				}
			}else{
				Log.v("test","p i bz_time_input:"+requestCode);
			}
		}
	}
	
	/**
	 * Serialises the GlobalSettings chart fields under the keys ReplyListView.parseProfile reads back.
	 * Returns null if building fails.
	 */
	public static String buildProfileJson(){
		String profile = null;
		try { 
			// GlobalSettings are read at call time, so the profile reflects whatever chart those
			// settings hold when submit runs.
			JSONObject data = new JSONObject();
			data.put("name",GlobalSettings.userName);
			data.put("y_y",GlobalSettings.solarYear);
			data.put("y_m",GlobalSettings.solarMonth);
            data.put("y_d",GlobalSettings.solarDay);
			data.put("hour",GlobalSettings.hour);
			data.put("minite",GlobalSettings.minute);
			data.put("n_y",GlobalSettings.lunarYear);
			data.put("n_m",GlobalSettings.lunarMonth);
			data.put("n_d",GlobalSettings.lunarDay);
            data.put("sex",GlobalSettings.sex);
			data.put("yal",GlobalSettings.solarInput);
			data.put("run",GlobalSettings.leapMonth);
			data.put("real",GlobalSettings.trueSolarTime);
			data.put("zao",GlobalSettings.zaowanZi);
			data.put("summer",GlobalSettings.summerTime);
			data.put("city",GlobalSettings.city);
			profile = data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		return profile;
	}
	
	private String buildSubmitParams(){
		String submitParams = null;
		
		// The amount is checked first, so an invalid amount toasts before any chart check;
		// readValue returns 0 for every rejection.
		int value = readValue();
		if( value <= 0 ) return submitParams;
		
		
		if( this.bzStr == null){
			Toast.makeText(this, "请输入八字", Toast.LENGTH_SHORT).show(); 
			return submitParams;
		}
		
		if( this.bzStr.length() < 1 ){
			Toast.makeText(this, "请输入八字", Toast.LENGTH_SHORT).show(); 
			return submitParams;
		}
		
		// r_bz takes the trimmed label text, not bzStr; bzStr only has to be non-empty to show
		// that a chart came back from BzTimeInput.
		String  bzStrTmp=  this.bzText.getText().toString();
		if( bzStrTmp == null ) return submitParams; 
		bzStrTmp = bzStrTmp.trim();
		
		if( bzStrTmp.length() < 1 ){
			Toast.makeText(this, "请输入八字", Toast.LENGTH_SHORT).show(); 
			return submitParams;
		}
		
		String profile = buildProfileJson();
		if(profile == null) return submitParams;
		
		// Raw values, including the profile JSON, are joined first and the whole string is then
		// passed to RequestHelper.encodeParams, e.g. r_value=50&r_bz=...&r_bz_param={...}.
		submitParams = "r_value="+value+"&r_bz="+bzStrTmp+"&r_bz_param="+profile;
		submitParams = RequestHelper.encodeParams(submitParams);
		return submitParams;
	}

	
	final void submit(){
		// noteRead must be true before any input is validated or sent.
		if( !noteRead){
			Toast.makeText(this, "请先阅读了解悬赏条款", Toast.LENGTH_SHORT).show();
			return;
		}

		String url = RequestHelper.rewardSubmitUrl(); 
		String submitParams = buildSubmitParams();
		// This generic toast follows any more specific toast that buildSubmitParams already
		// showed.
		if (submitParams == null) {
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.v("test", url + ","+ submitParams);
		startLoadWithDialog(0, url, submitParams, "正在提交...");
	}
	
	private void showSuccess(){
		Toast.makeText(this, "提交成功！请耐心等待", Toast.LENGTH_SHORT).show();
	}
	
	private void showFailure(){
		Toast.makeText(this, "提交失败！", Toast.LENGTH_SHORT).show();
	}
	
	@Override protected void onLoaded(int index){  
		try {
			// A non-zero r_code keeps the screen open for SessionManager to handle; a response
			// that cannot be parsed counts as a failure.
			JSONObject data = new JSONObject(getResult());
			int r_code = data.getInt("r_code");
			if (r_code != 0) {
				SessionManager.handleLoginCode(r_code, this);
			} else {
				showSuccess();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showFailure();
		}
	}
	
	@Override protected void onFailed(int index){
		showFailure();
	}
	
	@Override protected void onLoadedExtra(int index){ 
	}
	
	@Override protected void onFailedExtra(int index){ 
	}
	
}
