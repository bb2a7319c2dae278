/*
 * Shows one article read-only and lets a logged-in user like it, post a comment or open the
 * comment and like lists. The article id, counts, update time and author come from the launching
 * Intent. The body is taken from a per-article cached JSON file when that file's timestamp is at
 * least the passed one; otherwise it is requested from the server, and the reply is cached.
 * Network work goes through the LoadingActivity base, and onLoaded routes each reply by its
 * request id (REQ_LOAD, REQ_ZAN, REQ_PL) to a handler. Like and comment results are also written
 * to shared static counters in AppState.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/*
 * 文章只读显示，可以点赞、查看评论、发评论
 */
public class ArticShowNoEdit extends LoadingActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artic_show_no_edit);
		
		// ui element
		titleTv = (TextView) findViewById(R.id.artic_show_title_tv);
		contentTv = (TextView) findViewById(R.id.artic_show_content_tv);
		styleTv = (TextView) findViewById(R.id.artic_show_style_tv);
		addTimeTv = (TextView) findViewById(R.id.artic_show_atime_tv);
		updateTimeTv = (TextView) findViewById(R.id.artic_show_utime_tv);
		authorTv = (TextView) findViewById(R.id.artic_show_author_tv);
		authorTimeTv = (TextView)findViewById(R.id.artic_show_autime_tv);
		ImageView backIv = (ImageView) findViewById(R.id.activity_artic_show_title_back_iv);
		
		// Lets the user select and copy the article body.
		contentTv.setTextIsSelectable(true);
		
		zanCountTv = (TextView)findViewById(R.id.artic_show_content_zan_count_tv);
		zanUsersTv = (TextView)findViewById(R.id.artic_show_content_zan_users_tv);
		zanUsersShowTv = (TextView)findViewById(R.id.artic_show_content_zan_usershow_tv);
		plCountTv = (TextView)findViewById(R.id.artic_show_content_pl_count_tv);
		plInputEt = (EditText)findViewById(R.id.artic_pl_input_et);
		plInputClickTv = (TextView)findViewById(R.id.artic_pl_input_click_tv);
		plClickIv = (ImageView)findViewById(R.id.artic_show_content_pl_click_iv);
		zanClickIv = (ImageView)findViewById(R.id.artic_show_content_zan_click_iv);
		
		zanClickIv.setOnClickListener(new ArticShowNoEditZanClickListener(this));
		zanUsersShowTv.setOnClickListener(new ArticShowNoEditLinkClickListener(this));
		// 点击时，弹出评论列表
		plClickIv.setOnClickListener(new ArticShowNoEditPlListClickListener(this));
		// 发评论
		plInputClickTv.setOnClickListener(new ArticShowNoEditPlClickListener(this));
		backIv.setOnClickListener(new ArticShowNoEditBackClickListener(this));
		
		// Must run after every view above is bound, because it writes authorTv and the count
		// views.
		readIntentExtras();
	}
	
	final void close(){
		finish();
	}
	
	// using Intent passing data
	private void readIntentExtras(){
		// default value
		hasUser = false;
		// Any missing or invalid extra shows a toast and returns at once, leaving hasUser false
		// and the article body empty.
		Intent intent = getIntent();
		if(intent == null){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// articleId
		articleId = intent.getIntExtra("a_id", -1);
		// The count extras default to -1 when absent and are not rejected, unlike the id and time
		// checks below.
		plCount = intent.getIntExtra("a_pl", -1);
		zanCount = intent.getIntExtra("a_zan", -1);
		if(articleId < 0){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// uptime : mSecond 
		upTime = intent.getLongExtra("up_t", -1);
		if(upTime < 0){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// author
		userName = intent.getStringExtra("u_name");
		if(userName == null || userName.length() < 1){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		userId = intent.getStringExtra("u_id");
		if(userId == null || userId.length() < 1){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		String pnumber = intent.getStringExtra("u_p_id");
		if(pnumber == null || pnumber.length() < 1){
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		hasUser = true;
		authorTv.setText(userName + "(" + pnumber + ")");
		// Counts come from the Intent, so they are shown before the article body is available.
		showZanCount();
		showPlCount();
		
		// check if cached article is current
		if(!showCachedArticle()){
			// if no, load from server
			requestArticle();
		}
	}

	private boolean showCachedArticle(){
		boolean has = false;
		// load from cache
		StoragePaths path = new StoragePaths();
		// The cache file is keyed by the article id as a string, the same path saveCache writes.
		String store = path.getArtPath("" + articleId);
		// A null read means no cached copy, so has stays false and the caller requests the
		// article.
		String articleString = (new FileDownloader()).readFile(store);
		if(articleString != null){
			try {
				JSONObject obj = new JSONObject(articleString);
				long uTime = obj.getLong("up_t");
				// compare the passed timestamp with cached file
				if(uTime >= upTime){
					// Every key read here must be present: a missing one throws, is caught, and
					// leaves has false, so a malformed cache falls back to the server.
					String title = obj.getString("a_title");
					String content = obj.getString("a_content");
					int type = obj.getInt("a_type");
					long atime = obj.getLong("a_time");
					// The displayed time is the Intent's upTime, not the cached up_t.
					setUpdateTime(upTime);
					setStyle(type);
					titleTv.setText(title);
					contentTv.setText(content);
					has = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return has;
	}
	
	private void requestArticle(){
		String url = RequestHelper.getArticleUrl();
		// Sent as a plain parameter, without the RequestHelper.encodeParams step that the like and
		// comment requests use.
		String param = "a_id=" + articleId;
		startLoadWithDialog(REQ_LOAD, url, param, "正在加载...");
	}
	
	/////////////////////////////////////////////////////////
	// network request
	@Override
	protected void onLoaded(int reqId){
		// The request ids are distinct, so at most one branch runs; each handler reads the reply
		// itself through getResult.
		if(reqId == REQ_LOAD){
			onArticleLoaded();
		}
		if(reqId == REQ_ZAN){
			onZanResult();
		}
		if(reqId == REQ_PL){
			onPlResult();
		}
	}
	@Override
	protected void onFailed(int reqId) {
		// The same toast is shown for a failure of any request type.
		Toast.makeText(this, "加载错误", Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onLoadedExtra(int reqId) {
	}
	@Override
	protected void onFailedExtra(int reqId) {
	}
	
	/**
	 * Stores the whole raw server reply, so the cache has the reply's format and showCachedArticle
	 * parses the same keys from it.
	 */
	private void saveCache(String content){
		StoragePaths path = new StoragePaths();
		String store = path.getArtPath("" + articleId);
		FileDownloader fd = new FileDownloader();
		fd.writeFile(content, store);
	}
	
	private void setUpdateTime(long millSec){
		// update time
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = "";
		result += format.format(new Date(millSec));
		authorTimeTv.setText(result);
	}
	private void setStyle(int styleId){
		// An unrecognised type leaves the style label empty.
		String result = "";
		if(styleId == StudyMain.TYPE_BASE) result = "基础理论";
		if(styleId == StudyMain.TYPE_SKILL) result = "方法技巧";
		if(styleId == StudyMain.TYPE_SAMPLE) result = "时局名例";
		styleTv.setText(result);
	}
	
	private void onArticleLoaded(){
		Log.v("test", getResult());
		try {
			JSONObject obj = new JSONObject(getResult());
			int rCode = obj.getInt("r_code");
			// The cache is written only on r_code 0 and after the views are filled; if a key is
			// missing, the exception skips caching and no toast is shown.
			if(rCode == 0){
				String title = obj.getString("a_title");
				String content = obj.getString("a_content");
				int type = obj.getInt("a_type");
				long atime = obj.getLong("a_time");
				titleTv.setText(title);
				contentTv.setText(content);
				setUpdateTime(upTime);
				setStyle(type);
				saveCache(getResult());
			}else{
				Toast.makeText(this, "数据加载错误", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	////////////////////////////////////////////////////////////
	// comment, zan handling
	
	// ui element
	TextView zanCountTv;
	TextView zanUsersTv;
	TextView plCountTv;
	EditText plInputEt;
	TextView plInputClickTv;
	ImageView plClickIv;
	ImageView zanClickIv;
	TextView authorTimeTv = null;
	TextView titleTv;
	TextView contentTv;
	TextView addTimeTv;
	TextView updateTimeTv;
	TextView styleTv;
	TextView authorTv;
	TextView zanUsersShowTv;

	// variables
	int plCount = 0;
	boolean zanDone = false;
	int zanCount = 0;
	String commentText;
	
	/**
	 * Instance fields, not constants; each value must differ, because onLoaded compares against
	 * all three.
	 */
	int REQ_LOAD = 0;
	int REQ_ZAN = 1;
	int REQ_PL = 2;
	
	// common data
	int articleId = -1;
	long upTime = -1; // mSecond
	String userName = null;
	String userId = null;
	boolean hasUser = false;

	private void showPlCount(){
		plCountTv.setText("" + plCount);
	}
	
	private void showZanCount(){
		// Traces: 3 shows "3" with the user link visible; 0 shows "0" but the second check hides
		// the link; -1 leaves the text unchanged and hides the link.
		if(zanCount >= 0){
			zanCountTv.setText("" + zanCount);
			zanUsersShowTv.setVisibility(View.VISIBLE);
		}
		if(zanCount <= 0){
			zanUsersShowTv.setVisibility(View.GONE);
		}
	}
	
	////////////////////////////////////////////////////////
	// zan to the article, can only take once
	private void onZanResult(){
		Log.v("test", getResult());
		try{
			JSONObject obj = new JSONObject(getResult());
			int rCode = obj.getInt("r_code");
			if(rCode == 0){
				// The count is raised locally rather than re-read from the server.
				// AppState.listZanAdded is set to 1, a flag, while comments increment their
				// counter.
				zanCount ++;
				showZanCount();
				AppState.listZanAdded = 1;
				Toast.makeText(this, "已赞", Toast.LENGTH_SHORT).show();
			}else{
				// When handleLoginCode takes the code, nothing more is done here.
				if(SessionManager.handleLoginCode(rCode, this)){
					
				}else{
					// Code 12 is treated as a repeated like: zanDone is set so that later taps are
					// refused locally without a request.
					if(rCode == 12){
						zanDone = true;
						Toast.makeText(this, "不可重复赞", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
		}
	}
	
	final void openPlList(){
		Intent intent = new Intent(this, ArticPlList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	
	final void onZanClick(){
		if(SessionManager.ensureLoggedIn(this)){
			// zanDone becomes true only from a code 12 reply. A successful like does not set it,
			// so a second tap still sends a request.
			if(zanDone){
				Toast.makeText(this, "不可重复赞", Toast.LENGTH_SHORT).show();
			}else{
				String url = RequestHelper.getZanUrl();
				String para = "a_id=" + articleId;
				String param = RequestHelper.encodeParams(para);
				startLoadWithDialog(REQ_ZAN, url, param, "");
			}
		}
	}
	
	final void openZanUserList(){
		Intent intent = new Intent(this, ZanUserList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	
	////////////////////////////////////////////////
	// new Comment to the article
	
	final void onPlClick() {
		if (SessionManager.ensureLoggedIn(this)){
			// 0.if user input is empty, do nothing 
			commentText = plInputEt.getEditableText().toString();
			if(commentText == null) return;
			commentText = commentText.trim();
			if(commentText.length() < 1) return;
			// shorten the comment
			if(commentText.length() > 200) commentText = commentText.substring(0, 200);
	
			String data = "a_id=" + articleId + 
					 "&pl_content=" + Uri.encode(commentText);
	        String param = RequestHelper.encodeParams(data);
	        String url = RequestHelper.getPlUrl();
	        // A null from encodeParams stops the request and shows a data error.
	        if(param == null){
	            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
	        }else{
	            startLoadWithDialog(REQ_PL, url, param, "");
	        }
		}
	}
	
	private void increasePlCount(){
		plCount += 1;
		plCountTv.setText("" + plCount);
	}

	private void onPlResult(){
		String result = getResult();
        Log.v("test", "onPlSucced:" + result);
        try {
            JSONObject obj = new JSONObject(result);
            int rCode = obj.getInt("r_code");
            if(rCode == 0){
            	Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
            	AppState.listPlAdded++;
            	// The input is cleared only on success, so the text of a failed comment stays in
            	// the box.
            	plInputEt.setText("");
            	increasePlCount();
            }else{
                // Either outcome ends the method; a non-zero code that handleLoginCode does not
                // take shows no message.
                if(!SessionManager.handleLoginCode(rCode, this))return;
            }

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
        }
	}
	
	//////////////////////////////////////////////////////
	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.articPlAdded > 0){
					
			// Reads AppState.articPlAdded, a different counter from the listPlAdded written above.
			// It is zeroed after being added so each addition is counted once; for example, 2
			// added to a count of 5 shows 7.
			plCount += AppState.articPlAdded;
			AppState.articPlAdded = 0;
			showPlCount();
		}
	}
}
