/*
 * Lists the users who liked one article. setupPage reads the "a_id" extra and, if it is valid,
 * loads the like-list URL through BaseListActivity with "a_id=<id>" as the parameters. parseList
 * turns the response into CollectionItem objects, createItemView renders each one, and a tap opens
 * UserView for that user's u_id. parseList returns null instead of a list to mark a failure.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示点赞该文章的用户列表
 */
public class ZanUserList extends BaseListActivity {
	/** 文章标识 */
	int articleId;
	
	public ZanUserList(){articleId=0;}
	
	@Override
	protected void setupPage() {
		setTitleText("点赞用户");	
		Intent myIntent = getIntent();
		if(myIntent==null){ Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();}
		else{	//获取下传入的文章标识
			// Defaults to -1, so a missing extra fails the articleId<0 check, while 0 is accepted.
			articleId = myIntent.getIntExtra("a_id", -1);
			if(articleId<0){ Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();}
			else{//正常情况就去加载点赞用户信息
				// Progress is shown and the parameters are set before loadUrl is called.
				showLoading();//显示进度对话框
				setRequestParams("a_id="+articleId);
				String urlString = apiClient.getQueryArticZanUrl();//发送点赞用户拉取请求
		    	loadUrl(urlString);				
			}
		}
	}

	@Override
	protected void onItemClick(Object itemObj, int position) {//点击某一条数据的响应
		CollectionItem item=(CollectionItem)itemObj;
		// Items without a u_id are ignored, since UserView would reject an empty id anyway.
		if((item.userId!=null)&&(item.userId.length()>=1)){//点击首先启动会员信息查看
			Intent intent = new Intent(this, UserView.class);
			intent.putExtra("u_id", item.userId);
			startActivity(intent);
		}		
	}

	@Override
	protected ArrayList<Object> parseList(String result) {
		Log.v("test", "initViewByString:"+result);
		ArrayList<Object> itemList = new ArrayList<Object>();
		try {
			JSONObject jsonObj = new JSONObject(result);
			int rCode = jsonObj.getInt("r_code");
			if(rCode != 0) {
				//看用户是否已经登录
				SessionManager.handleLoginCode(rCode, this);
				itemList = null;//标记加载失败
			}
			else{//解析JSONArray格式
				JSONArray zanList = jsonObj.getJSONArray("r_page");
				// All five fields are required. One missing key in any entry throws, and the whole
				// list becomes null rather than that entry being skipped.
				for (int i=0;i<zanList.length();i++){
					JSONObject obj = (JSONObject) zanList.get(i);
					CollectionItem item=new CollectionItem();
					item.userId=obj.getString("u_id");//设置userId
					item.zanTime= obj.getLong("z_time");
					item.name=obj.getString("u_name");
					item.pnumber=obj.getString("u_p_id");//设置用户的盘号
					item.sex=obj.getInt("u_sex");//设置性别
					itemList.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			itemList = null;//标记加载失败
		}
		return itemList;
	}
	final static int USER_NAME_SHOWN_LEN=16;//用户名超过此长度时截断显示
	@Override
	protected View createItemView(Object itemObj, int position) {
		LayoutInflater inflater = getLayoutInflater();
        RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.zan_user_item, null);
        TextView nameTextView = (TextView)layout.findViewById(R.id.zan_user_item_name_tv);
        TextView timeTextView = (TextView)layout.findViewById(R.id.zan_user_item_time_tv);
        
        CollectionItem item=(CollectionItem)itemObj;
        String orignName=item.name;
        // Names longer than 16 characters keep the first 15 plus "...", so a 20-character name
        // becomes 18 characters. A 16-character name is shown whole.
        if (orignName.length()>USER_NAME_SHOWN_LEN)
        	orignName=orignName.substring(0, USER_NAME_SHOWN_LEN-1)+"...";
        orignName+=" ("+item.pnumber+")";
        // Sex 0 shows 女 and any other value shows 男, unlike UserView, which blanks unknown values.
        if (item.sex==0) nameTextView.setText(orignName+" ,女");
        else nameTextView.setText(orignName+" ,男");//显示点赞的时间
        // z_time is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        Date date = new Date(item.zanTime);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
        timeTextView.setText(sdf.format(date)+"");
        return layout;
	}
}
