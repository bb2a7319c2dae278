/*
 * Shows one reward's header (amount, time, chart note) above a paged list of its replies, and lets
 * the user open the chart or a replier's profile. onCreate binds the views, then setupFromIntent
 * reads the reward extras, fills the header and points the list at the reply endpoint with rep_id,
 * and refresh starts the first page. LoadingActivity reports each request back through onLoaded or
 * onFailed with index 0, which lead into parseReplies and the page bookkeeping. items, pageNo and
 * loadingMore are shared between those callbacks, the adapter and the footer view that asks for
 * more pages.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.UserView;
import com.example.mls.mdspaipan.Util.ActivityListAdapter;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyListView extends LoadingActivity {
	String rewardBz = ""; String bzParam="";
	String mingzhuId = ""; String selfUserId = "";
	int selfYp = 0;
	int rewardId=0;
	int repId = 0;
    int rewardValue = 0;
    long rewardTime = 0;
	/**
	 * Rows per request; a page returning fewer rows than this hides the footer in loadNetworkPage.
	 */
	int pageSize = 10; 
	int firstPageNo = 0; 
	/**
	 * Current page number; loadMore raises it before the request, and it is lowered again if that
	 * request fails.
	 */
	int pageNo = 0;
    String cacheKey = "";
	String listUrl = ""; String listParams = "";
	/**
	 * loadingMore blocks a second page request while one is in flight and picks the footer label
	 * in createMoreView.
	 */
	Boolean loadingMore = false; ActivityListAdapter adapter;
    /**
     * Passed to ReplyListAdapter in onCreate, so pages are cleared and appended in place rather
     * than by assigning a new list.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    StoragePaths jsonHelper = new StoragePaths();
    FileDownloader textHelper = new FileDownloader();
    TextView titleText =null; TextView valueText; TextView timeText;TextView noteText;
	TextView chartText;
    EditText inputEdit; ListView listView = null;
    boolean initialized = false;
    /**
     * When true, requests prepend RequestHelper.baseParams(). disableBaseParams clears it during setup,
     * unless the intent data is rejected first.
     */
    boolean useBaseParams = true;
	
	protected Object getItem(int position){
		return (position >= 0 && position <= items.size())?items.get(position):null;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_easylist_ext);
		listView = (ListView) findViewById(R.id.easylist_ext_slist_lv);
		titleText =(TextView) findViewById(R.id.easylist_ext_title_iv); 
		ImageView back_iv = (ImageView) findViewById(R.id.easylist_ext_back_iv); 
		back_iv.setOnClickListener(new ReplyListBackClickListener(this)); 
		adapter = new ReplyListAdapter(this,items,this); 
		if(!initialized){
			listView.setAdapter(adapter); 
			listView.setOnItemClickListener(new ReplyListItemClickListener(this) );
			valueText = (TextView) findViewById(R.id.reward_d_value_tv);
			timeText = (TextView) findViewById(R.id.reward_d_time_tv);
			noteText = (TextView) findViewById(R.id.reward_d_bz_tv);
			chartText =  (TextView) findViewById(R.id.reward_d_pp_tv);
			inputEdit = (EditText) findViewById(R.id.easylist_ext_slist_input_et);
			TextView inputClick =  (TextView) findViewById(R.id.easylist_ext_input_click_tv);
			inputClick.setOnClickListener(new ReplyListEmptyClickListener(this) );
			// showHeader replaces this with the chart listener when the reward carries chart
			// text.
			this.chartText.setOnClickListener(new ReplyListPrepareChartClickListener(this));
			// setupFromIntent has to follow the findViewById calls, because showHeader writes into
			// valueText, timeText, noteText and chartText.
			setupFromIntent();
			refresh();
		}
	}

	protected void disableBaseParams(){
		this.useBaseParams = false;
	}
	
	protected void setupFromIntent() {
		Intent intent = getIntent();
		if (null != intent) {
			mingzhuId = intent.getStringExtra("mingzhu_id");
			// selfUserId comes from the session rather than the intent and is compared with each
			// reply's u_id in parseReplies.
			selfUserId = SessionManager.getMobile();
			selfYp = intent.getIntExtra("self_yp",-1);
			rewardId = intent.getIntExtra("r_id", -1);
			repId = intent.getIntExtra("rep_id", -1);
			rewardValue = intent.getIntExtra("r_value", -1);
			rewardTime = intent.getLongExtra("r_time", 0);
			String bzTmp = intent.getStringExtra("r_bz");
			String bzParamTmp = intent.getStringExtra("r_bz_param");
			if(bzTmp != null) this.rewardBz = bzTmp;
			if(bzParamTmp != null) this.bzParam = bzParamTmp;
		}
		
		// Missing int extras default to -1, so a reward opened without r_id, r_value or rep_id
		// stops here with a toast and never sets the list URL or params.
		if (rewardId < 0  || rewardValue < 0 || repId < 0) {
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show(); 
			return;
		}
		
		this.showHeader();
		disableBaseParams();  
		// With base params off, requests carry only rep_id plus paging, e.g.
		// rep_id=42&p_size=10&p_no=0.
		setListParams("rep_id="+ this.repId);
		setListUrl(RequestHelper.replyListUrl());
	}
	

	
	final void finishScreen() {
		this.finish();    
	}
	
	protected int getPageNo(){
		return pageNo;
	};

	
	protected void setListUrl(String url) {
		listUrl = url;
	}
	
	protected void setListParams(String params) {
		listParams = params;
	}



	
	/**
	 * Positions inside items go to bindItem; any position past the last item is the footer row and
	 * asks for the next page.
	 */
	final void showItemOrMore(int position) {
		if(  position < items.size() ){ 
			bindItem(getItem(position), position);
		}else{
			loadMore();
		}
	}
	
	// Falls back to the last character of the chart text (男/女) when no sex is stored.
	private int parseSex(){
		// Defaults to 1: a chart text ending in 女 yields 0, while an empty text or any other last
		// character keeps 1.
		int ret = 1;
		
		int bzLen = rewardBz.length();
		if( bzLen > 0 ){
			String lastChar = rewardBz.substring(bzLen-1, bzLen);
			Log.v("test","_p_bz sex"+lastChar);
			if(lastChar.equals("男")) ret = 1;
			if(lastChar.equals("女")) ret = 0;
		}
		
		return ret;
	}
	
	/**
	 * Copies the stored chart parameters into GlobalSettings for BzShowForm. The keys match
	 * RewardInput.buildProfileJson. A missing key or bad JSON fails the parse, and fields already
	 * assigned keep their new values.
	 */
	private boolean parseProfile(){
		boolean ret = false;
		JSONObject data;
		try {
			data = new JSONObject(bzParam);
			GlobalSettings.userName = data.getString("name");
			GlobalSettings.solarYear = data.getInt("y_y");
			GlobalSettings.solarMonth = data.getInt("y_m");
			GlobalSettings.solarDay = data.getInt("y_d");
			GlobalSettings.hour = data.getInt("hour");
			GlobalSettings.minute = data.getInt("minite");
			GlobalSettings.lunarYear = data.getInt("n_y");
			GlobalSettings.lunarMonth = data.getInt("n_m");
			GlobalSettings.lunarDay = data.getInt("n_d");
			// When the stored JSON has no sex key, the sex is taken from the chart text through
			// parseSex instead.
			if( !data.has("sex") ) {
				GlobalSettings.sex = this.parseSex();
				Log.v("test","has no sex "+GlobalSettings.sex);
			}else{
				GlobalSettings.sex  = data.getInt("sex");
				Log.v("test","has sex "+GlobalSettings.sex);
			}
			GlobalSettings.solarInput = data.getBoolean("yal");
			GlobalSettings.leapMonth = data.getBoolean("run");
			GlobalSettings.trueSolarTime = data.getBoolean("real");
			GlobalSettings.zaowanZi = data.getBoolean("zao");
			GlobalSettings.summerTime = data.getBoolean("summer");
			GlobalSettings.city = data.getString("city");
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
		} 
		
		return ret;
	}
	
	/**
	 * The parse must run first so BzShowForm starts only once GlobalSettings hold this reward's
	 * chart; a failed parse leaves the screen as it is.
	 */
	final void openChart() {  
		if( !this.parseProfile() ) return;
		Intent intent = new Intent(this, BzShowForm.class);  
		startActivity(intent);
	}
	
	/**
	 * Runs openChart only when bzParam is non-null and at least 10 characters long after trimming;
	 * anything shorter is not parsed and goes to resetState.
	 */
	final void prepareChart(){
		if( this.bzParam == null ){   
			this.resetState();
			return ;
		}
		
		// The trimmed string is stored back, so parseProfile later reads it without surrounding
		// whitespace.
		this.bzParam= this.bzParam.trim();
		if(this.bzParam.length() < 10) {
			this.resetState();
			return ;
		}
		
		openChart();
	}
	
	private void showHeader(){
		valueText.setText("悬赏金额："+ this.rewardValue +" (元)");
		// rewardTime is epoch milliseconds, 0 when the extra was missing, and is formatted in the
		// device's default time zone.
		Date d = new Date(this.rewardTime);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String timeStr = ""+df.format(d);
		timeText.setText(timeStr);
		// An empty chart note leaves chartText with its layout label and the listener set in
		// onCreate.
		if(rewardBz != null && rewardBz.length() > 0){
			noteText.setText(rewardBz);
			chartText.setText("排盘");
			this.chartText.setOnClickListener(new ReplyListChartClickListener(this));
		}
	}
	
	
	private void resetState(){ 
		
	}

	// Reads the locally cached page stored under the cache key.
	private String readCache(){
		// Returns null when there is no cache key, which loadFromFile treats as a cache miss.
		if(cacheKey  != null &&  cacheKey.length() >= 1){
			return textHelper.readFile(jsonHelper.getTempPath(cacheKey));
		}
		return null;
	}
	
	// Writes the server response to the local cache under the cache key.
	private Boolean writeCache(String strFromServer) {
		if(cacheKey  != null &&  cacheKey.length() >= 1){
			return textHelper.writeFile(strFromServer,jsonHelper.getTempPath(cacheKey));
		}
		return false;
	}

	protected void refresh(){ 
		// On the first page, a cache hit fills the list at once and requestPage then refetches,
		// while a miss goes to requestPageSilently; later pages always use requestPageSilently.
		// With base params off, requestPageSilently is the variant that shows the loading dialog.
		if(getPageNo() == firstPageNo){
			if ( !loadFromFile() ) {
				this.requestPageSilently();
			}else{
				this.requestPage();
			}
		}else{
			this.requestPageSilently();
		}
	} 
	
	protected void notifyAdapter(){ 
		if(adapter != null) adapter.notifyDataSetChanged(); 
	}
	
	private boolean loadFromFile(){
		boolean ret = false;
    	String contentStr = readCache();
    	// Returns true only when the cache was read and parseReplies accepted it; the cached rows
    	// then replace the current items.
    	if (contentStr != null) {
    		ArrayList<Object> tmp = parseReplies(contentStr); 
			if(tmp != null){ 
				if (items != null){
					Log.v("test","loadfromfile "+cacheKey);  
					items.clear();
					items.addAll(tmp); 
				}
				notifyAdapter(); 
				ret = true;
			}
    	}
		
		return ret;
	}
	
	private boolean loadNetworkPage(){
		boolean ret = true;
    	String contentStr = this.getResult();
    	if (contentStr != null) {
    		ArrayList<Object> tmp = parseReplies(contentStr); 
			if(tmp != null){ 
				// The footer is switched on and then off again for a short page: 7 rows with
				// pageSize 10, or an empty r_page, hide it.
				adapter.setFooterEnabled(true);
				if(tmp.size() < this.pageSize) this.adapter.setFooterEnabled(false);
	    		if (items != null){
	    			// Page 0 replaces the list, so a refetch after a cache hit does not duplicate
	    			// rows; later pages append.
	    			if(getPageNo() == firstPageNo) items.clear();
	    			items.addAll(tmp);
	    		}	
				// Only a response that parsed successfully is written to the cache.
				this.writeCache(contentStr);
			}else{
				return false;
			}
    	}else{
    		// A null result or a rejected parse returns false, so handlePageSuccess can roll back
    		// a load-more page.
    		return false;
    	}
		return ret;
	}
	
	private void requestPageSilently(){
		if(this.useBaseParams){
			String base = RequestHelper.baseParams();
			if ( base != null ) {
				// With base params the list params follow a leading &, e.g.
				// base&rep_id=42&p_size=10&p_no=1; if baseParams() returns null, no request is
				// sent.
				String query = (listParams!= null && listParams.length() > 0) ? "&" + listParams : listParams;
				String params = base	+ query  
						+ "&p_size="+ this.pageSize
						+ "&p_no="+ this.getPageNo();
	    		startLoad(0, listUrl, params);
			}
		}else{
			// Without base params the list params come first and are followed by &; an empty
			// listParams leaves just p_size=10&p_no=0.
			String query = (listParams!= null && listParams.length() > 0) ? listParams + "&" : listParams;
			String params =  query   
					+ "p_size="+ this.pageSize
					+ "&p_no="+ this.getPageNo();
    		startLoadWithDialog(0, listUrl, params, "正在加载...");
		}
	}
	
	/**
	 * Builds the same parameters as requestPageSilently; only the choice between startLoad and
	 * startLoadWithDialog is swapped in each mode.
	 */
	private void requestPage(){
		if(this.useBaseParams){
			String base = RequestHelper.baseParams();
			if ( base != null ) {
				String query = (listParams!= null && listParams.length() > 0) ? "&" + listParams : listParams;
				String params = base	+ query  
						+ "&p_size="+ this.pageSize
						+ "&p_no="+ this.getPageNo();
				startLoadWithDialog(0, listUrl, params, "正在加载...");
			}
		}else{
			String query = (listParams!= null && listParams.length() > 0) ? listParams + "&" : listParams;
			String params = query  
					+ "p_size="+ this.pageSize
					+ "&p_no="+ this.getPageNo();
			startLoad(0, listUrl, params);
		}
	}
	
    protected View createItemView(Object object, int position) {
    	LayoutInflater mInflater = getLayoutInflater(); 
        LinearLayout convertView = (LinearLayout) mInflater.inflate(R.layout.pl_list_item, null); 
        TextView userNameTv = (TextView) convertView.findViewById(R.id.pl_list_item_name_tv); 
		TextView contentTv = (TextView) convertView.findViewById(R.id.pl_list_item_content_tv); 
		TextView timeTv = (TextView) convertView.findViewById(R.id.pl_list_item_time_tv); 
		
		// object must be a RewardDetail built by parseReplies; its note, not its user id, fills
		// the name line.
		RewardDetail replyObj = (RewardDetail) object;
		String str;
		str = replyObj.note;
		// Notes longer than 20 characters are cut to 19 plus ..., so a 25-character note shows its
		// first 19 characters and the ellipsis.
		if(str.length() > 20) str = str.substring(0,19)+"...";
		
		Date d = new Date(replyObj.timestamp);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		userNameTv.setText(str);
		timeTv.setText(""+df.format(d));
		contentTv.setText(replyObj.content);
		
		// Tapping the name opens UserView for this reply's userId through openUserView.
		userNameTv.setOnClickListener( new ReplyListUserClickListener(this,replyObj.userId) );
        return convertView;
	}
    
    void openUserView(String userId) { 
		Intent intent = new Intent(this, UserView.class); 
		intent.putExtra("u_id",userId);
		startActivity(intent);
	}
 	
    final View createMoreView(){
    	LayoutInflater mInflater = getLayoutInflater(); 
        LinearLayout convertView = (LinearLayout) mInflater.inflate(R.layout.list_more_note_item, null);
        TextView moreText = (TextView) convertView.findViewById(R.id.list_more_note_tv);
        if(loadingMore){
        	moreText.setText("加载...");
        }else{
        	moreText.setText("更多");
        }
        return convertView;
    }

	private void loadMore(){
		// The loadingMore guard stops repeated footer taps from skipping pages. pageNo is raised
		// before requestPage because the request reads getPageNo(). notifyAdapter lets the footer
		// redraw as 加载....
		if(!loadingMore){
			loadingMore = true;
			pageNo ++;
			requestPage(); 
			notifyAdapter(); 
		}  
	}

	
	private void handlePageSuccess(){
		if(loadNetworkPage()){
			loadingMore = false;
			notifyAdapter();
		}else{
			// A rejected page is rolled back only when it was a load-more request; a rejected
			// first page leaves pageNo at 0.
			if(loadingMore){
				pageNo --;
				loadingMore = false;
				notifyAdapter();
			}
		}
	}
	
	private void handleMoreFailure(){
		// Undoes loadMore's increment, so the next footer tap asks for the same page again;
		// first-page failures change nothing.
		if(loadingMore){
			loadingMore = false;
			pageNo --;
			notifyAdapter();
		}
	}
	

	@Override protected void onLoaded(int index){
		// Every request in this class uses index 0, so any other index goes to the onLoadError
		// hook.
		if(index == 0){ 
			this.handlePageSuccess(); 
		}else{ 
			this.onLoadError(index);
		}
	}
	
	@Override protected void onFailed(int index){
		if( index == 0){
			this.handleMoreFailure();
		}else{ 
			this.onSubmitError(index);
		}
	}
	
	@Override protected void onLoadedExtra(int index){
	}
	
	@Override protected void onFailedExtra(int index){
	}
	
    private ArrayList<Object> parseReplies(String result){
    	ArrayList <Object> ret = new ArrayList<Object>();
    	JSONObject data;
		Log.v("test", "initViewByString:" + result);
		
		try {
			data = new JSONObject(result);
			int r_code = data.getInt("r_code");
			// A non-zero r_code is handed to SessionManager.handleLoginCode, and the whole page is
			// rejected with null.
			if (r_code != 0) {
				SessionManager.handleLoginCode(r_code, this); 
				ret = null;
			} else {
				JSONArray rows = data.getJSONArray("r_page");
	    		for (int i = 0; i < rows.length(); i++) {
					JSONObject row = (JSONObject) rows.get(i);
					RewardDetail item = new RewardDetail();
					item.userId = row.getString("u_id");
					item.content = row.getString("rd_content_s");
					item.timestamp = row.getLong("rd_time");
					item.count = row.getInt("rd_more");
					item.status = row.getInt("rd_read");
					// If a reply's u_id matches both the chart owner and the current user, 我 wins
					// because it is checked second.
					if(item.userId != null ){
						if( item.userId.equals(mingzhuId)){
							item.note = "命主";
						}
						if( item.userId.equals(selfUserId)){
							item.note = "我";
						}
					}
					ret.add(item);
	    		}
			}
		} catch (Exception e) {
			// A missing field or malformed JSON rejects the whole page rather than keeping the
			// rows parsed so far; an empty r_page still returns an empty list.
			e.printStackTrace();
			ret = null;
		}

    	return ret;
    }


	protected void onLoadError(int index) {
		 
	}


	protected void onSubmitError(int index) {
		 
	}


	protected void bindItem(Object object, int position) {
		 
	}
}
