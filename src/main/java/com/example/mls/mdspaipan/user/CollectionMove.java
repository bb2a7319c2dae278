/*
 * Transfers the local case data file to and from the server after a confirmation dialog. Move-out
 * uploads the file from getUserE1DbPath as request 0, after existence and size checks. Move-in
 * downloads into the collection store path as request 1. On its success, UserDbHelper.refreshUsers
 * runs, and if it returns true a clear request is sent as request 2. Only a successful clear
 * deletes the local collection store, closes the screen and sets the AppState moved-in flag.
 * onLoaded and onFailed route by these three numeric ids.
 */
package com.example.mls.mdspaipan.user;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.io.File;

import org.json.JSONObject;

/*
 * 收藏的转出、转入
 */
public class CollectionMove extends LoadingActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_move);
		
		// ui element
		ImageView backIv = (ImageView) findViewById(R.id.collection_move_title_back_iv);
		LinearLayout out = (LinearLayout) findViewById(R.id.collection_move_out_ll);
		LinearLayout in = (LinearLayout) findViewById(R.id.collection_move_in_ll);
		
		out.setOnClickListener(new CollectionMoveOutClickListener(this));
		in.setOnClickListener(new CollectionMoveInClickListener(this));
		backIv.setOnClickListener(new CollectionMoveBackClickListener(this));
		
		AppState.resetState();
	}
	
	final void close(){
		finish();
	}
	
	final void showMoveOutDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setMessage("转出,"
					+ "用于将本手机案例转移到其他手机"
					+  "\n\n"
					+ "确定转出吗？");
		builder.setPositiveButton("确定", new CollectionMoveOutConfirmListener(this))
			.setNegativeButton("取消", null)
			.show();
	}
	
	final void showMoveInDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setMessage("转入, "
					+ "用于获取自己已经转出的案例"
					+ "\n\n"
					+ "确定转入吗？");
		builder.setPositiveButton("确定", new CollectionMoveInConfirmListener(this))
			.setNegativeButton("取消", null)
			.show();
	}
	
	////////////////////////////////////////////////////////
	// move out
	
	String movePath = "";
	
	final void moveOut(){
		if(SessionManager.ensureLoggedIn(this)){
			movePath = (new StoragePaths()).getUserE1DbPath();
			
			Log.v("test", "moveout " + movePath);
			File dbFile = new File(movePath);
			if(dbFile.exists()==false){
				Toast.makeText(this, "无本地数据", Toast.LENGTH_SHORT).show();
				return;
			}
			// The limit is 5,242,880 bytes: a file of exactly that size passes, and one byte more
			// is refused.
			if(dbFile.length() > 5 * 1024 * 1024){
				Toast.makeText(this, "本地数据太大", Toast.LENGTH_SHORT).show();
				return;
			}
			
			String url = RequestHelper.getMoveOutUrl();
			String param = RequestHelper.getMoveOutParams();
			// The parameters travel in the URL as a query string, while the file path is passed
			// separately to the upload call.
			String fUrl = url+"?"+param;
			Log.v("test",fUrl+","+param);
			startUploadWithDialog(0, fUrl, movePath, "正在导出...");
		}
	}
	
	final void moveIn(){
		if(SessionManager.ensureLoggedIn(this)){
			String url = RequestHelper.getMoveInUrl(SessionManager.getMobile());
			String filePath = (new StoragePaths()).getCollectionStorePath();
			Log.v("test",url+","+filePath);
			startDownloadWithDialog(1, url, filePath, "正在导入...");
		}
	}
	
	/////////////////////////////////////////////////
	// 转出成功
	private void onMoveOutResult(){
		Log.v("test", getResult());
		try{
			JSONObject obj = new JSONObject(getResult());
			int rCode = obj.getInt("r_code");
			if(rCode == 0){
				Toast.makeText(this, "转出成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				// A code that handleLoginCode takes gets no failure toast here.
				if(!SessionManager.handleLoginCode(rCode, this)){
	                Toast.makeText(this, "转出失败", Toast.LENGTH_SHORT).show();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/////////////////////////////////////////////////
	// 转入结果：成功后删除本地收藏存储并关闭
	
	private void onMoveInResult(){
		Log.v("test", getResult());
		try{
			JSONObject obj = new JSONObject(getResult());
			int rCode = obj.getInt("r_code");
			if(rCode == 0){
				Toast.makeText(this, "转入成功", Toast.LENGTH_SHORT).show();
				StoragePaths storePaths = new StoragePaths();
				storePaths.deleteCollectionStore();
				// finish does not stop this method, so the moved-in flag below is still set after
				// it.
				finish();
				AppState.setCollectionMovedIn();
			}else{
				if(!SessionManager.handleLoginCode(rCode, this)){
					Toast.makeText(this, "转入失败", Toast.LENGTH_SHORT).show();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/////////////////////////////////////////////////////////
	// send clear request
	private void clearLocalData(){
		String url = RequestHelper.getClearUrl();
		// The clear request reuses the move-out parameters.
		String params = RequestHelper.getMoveOutParams();
		startLoadWithDialog(2, url, params, "正在清理");
	}
	
	///////////////////////////////////////////////////////////////////
	
	private void checkConnectionThenClear(){
		Toast.makeText(this, "正在对接", Toast.LENGTH_SHORT).show();
		UserDbHelper dbHelper = new UserDbHelper();
		// If refreshUsers returns false, no clear request is sent, and move-in is reported as
		// failed even though the download completed.
		if(dbHelper.refreshUsers()){
			clearLocalData();
		}else{
			Toast.makeText(this, "转入失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onLoaded(int reqId) {
		// These ids must match those passed to startUploadWithDialog (0), startDownloadWithDialog
		// (1) and startLoadWithDialog (2).
		if(reqId == 0){
			onMoveOutResult();
		}
		if(reqId == 1){
			checkConnectionThenClear();
		}
		if(reqId == 2){
			onMoveInResult();
		}
	}

	@Override
	protected void onFailed(int reqId) {
		if(reqId == 0){
			Toast.makeText(this, "转出失败", Toast.LENGTH_SHORT).show();
		}
		// A failure of either the download or the clear step is reported as a move-in failure.
		if(reqId == 1 || reqId == 2){
			Toast.makeText(this, "转入失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onLoadedExtra(int reqId) {

	}
	@Override
	protected void onFailedExtra(int reqId) {

	}
}
