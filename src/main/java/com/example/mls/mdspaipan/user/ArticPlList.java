/*
 * Shows the comments on one article as a paged list and lets a logged-in user post a new one. The
 * article id from the intent sets the request parameters and a cache key. The first page is read
 * from a cache file first and is then requested anyway; later pages are requested when bindComment
 * gets an index at or past the end of the list. Every reply comes back through onRequestSuccess or
 * onRequestFailure, where the state field decides whether it is a page or a posted comment. Pages
 * replace or extend the comments list that the adapter draws, and a successful post inserts the
 * new comment at the top without a reload.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ActivityListAdapter;
import com.example.mls.mdspaipan.Util.BaseNetActivity;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticPlList extends BaseNetActivity {
    ListView listView = null;
    /**
     * Also the threshold for more pages: a page with fewer than 10 items turns the list footer
     * off.
     */
    int pageSize = 10;
    int firstPageNo = 0;
    /**
     * Zero-based page index sent as p_no; loadMore raises it before each request, and a failed or
     * rejected page lowers it back.
     */
    int pageNo = 0;
    int articleId = 0;//文章id
    /**
     * Name of the first-page cache file, built from the article id, e.g. id 5 gives "artpl5". It
     * stays empty when the intent is invalid, which makes reading and writing the cache do
     * nothing.
     */
    String cacheKey = "";
    String url = "";//请求地址
    String extraParams = "";//请求参数
    /**
     * Set by loadMore and cleared when its page finishes, so a second loadMore before then does
     * nothing; createMoreView also reads it to pick its label.
     */
    Boolean loadingMore = false;//是否正在加载
    /**
     * The adapter draws from this same list, so refreshList must follow each change to it.
     */
    ArrayList<Object> comments = new ArrayList<Object>();
    ActivityListAdapter adapter;
    StoragePaths paths = new StoragePaths();
    FileDownloader fileHelper = new FileDownloader();
    EditText inputEditText;
    TextView inputClickTv;
    String commentText;
    TextView titleTv = null;
    boolean initialized = false;
    /**
     * state routes each reply: stateIdle means a page request and statePosting a comment post.
     * sendComment sets statePosting and loadMore sets stateIdle.
     */
    int stateIdle = 0;
    int statePosting = 1;
    int state = stateIdle;
    /**
     * Cleared by initFromIntent once a valid article id is read; it picks the parameter format
     * used by the two page request methods.
     */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_pl_list);
        this.listView = (ListView) findViewById(R.id.artic_pl_slist_lv);
        this.titleTv = (TextView) findViewById(R.id.share_sample_list_view_title_iv);
        ImageView closeImage = (ImageView) findViewById(R.id.share_sample_list_view_back_iv);
        this.inputEditText = (EditText) findViewById(R.id.artic_pl_input_et);
        this.inputClickTv = (TextView) findViewById(R.id.artic_pl_input_click_tv);
        closeImage.setOnClickListener(new ArticPlListBackClickListener(this));
        this.inputClickTv.setOnClickListener(new ArticPlListSendClickListener(this));
        this.adapter = new ArticPlListAdapter(this, this.comments, this);
        if (!this.initialized) {
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(new ArticPlListItemClickListener(this));//设置列表项点击事件
            // initFromIntent must run before loadPage, since it sets the url, parameters and cache
            // key that loadPage and the request methods use.
            initFromIntent();
            loadPage();
        }
    }

    //清除第一次加载的标志
    protected void clearFirstLoad() {
        this.firstLoad = false;
    }

    //-获取启动活动时的intent值
    protected void initFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            // -1 marks a missing extra. Any negative id shows the error toast and leaves the url,
            // parameters and cache key empty.
            this.articleId = intent.getIntExtra("a_id", -1);//获取文章id
            if (this.articleId < 0) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                clearFirstLoad();
                setParams("a_id=" + this.articleId);
                this.cacheKey = "artpl" + this.articleId;
                setUrl(RequestHelper.getCommentListUrl());
            }
        }
    }

    final void closeActivity() {
        finish();
    }

    //获取当前页码
    protected int getPageNo() {
        return this.pageNo;
    }

    protected Object getComment(int index) {
        if ((index < 0) || (index >= this.comments.size()))
            return null;
        return this.comments.get(index);
    }

    /**
     * An index inside the list binds that comment; any index at or past the end asks for the next
     * page. For example, with 10 comments, index 10 calls loadMore.
     */
    void bindComment(int index) {
        if (index < this.comments.size()) {
            Object comment = getComment(index);
            onBindItem(comment, index);
        } else {
            loadMore();
        }
    }

    protected void onBindItem(Object comment, int index) {

    }

    /**
     * Returns the cached text of the first page, or null when there is no cache key.
     */
    private String readCache() {
        if ((this.cacheKey == null) || (this.cacheKey.length() < 1)) {
            return null;
        }
        String path = this.paths.getTempPath(this.cacheKey);
        return this.fileHelper.readFile(path);
    }

    private Boolean saveCache(String result) {
        if ((this.cacheKey == null) || (this.cacheKey.length() < 1))
            return Boolean.valueOf(false);
        String path = this.paths.getTempPath(this.cacheKey);
        return Boolean.valueOf(this.fileHelper.writeFile(result, path));
    }

    protected void loadPage()
    {
        // The first page is always requested. If the cache filled the list, requestPageWithDialog
        // is used, otherwise requestPageSilently; any later page goes to requestPageSilently.
        if (getPageNo() == this.firstPageNo) {
            if(!loadFromCache()) {
                requestPageSilently();
            }
            else {
                requestPageWithDialog();
            }
        } else {
            requestPageSilently();//页码不是刚加载的时候,提交请求
        }
    }

    protected void refreshList() {
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with the cached page only when the text parses with r_code 0. A missing
     * file or rejected text leaves the list as it was and returns false.
     */
    private boolean loadFromCache() {
        boolean loaded = false;
        String jsonString = readCache();//读取存在缓存文件夹中的数据
        if (jsonString != null) {
            ArrayList<Object> items = parseComments(jsonString);
            if (items != null) {//用缓存数据替换当前列表
                if (this.comments != null) {
                    Log.v("test", "loadfromfile " + cacheKey);
                    this.comments.clear();
                    this.comments.addAll(items);
                }
                refreshList();
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Returns false on no response, a non-zero r_code or bad JSON. The first page replaces the
     * list and later pages append to it. The first page's raw response is saved to the cache only
     * after it parses.
     */
    private boolean fetchNetworkPage() {
        boolean fetched = true;
        String jsonString = getResponse();
        Log.v("test", "page:" + jsonString);
        if (jsonString != null) {
            ArrayList<Object> items = parseComments(jsonString);
            if (items != null) {
                // The footer is kept only for a full page: with pageSize 10, a page of 10 keeps it
                // on and a page of 7 turns it off.
                this.adapter.setFooterEnabled(true);
                if (items.size() < this.pageSize) {
                    this.adapter.setFooterEnabled(false);
                }
                if (this.comments != null) {
                    // Page 0 replaces whatever the cache showed; later pages are appended after
                    // it.
                    if (getPageNo() == this.firstPageNo) {
                        this.comments.clear();
                    }
                    this.comments.addAll(items);
                }
                if (getPageNo() == this.firstPageNo) {
                    saveCache(jsonString);
                }
            } else {
                fetched = false;
            }
        } else {
            fetched = false;
        }
        return fetched;
    }

    protected void setUrl(String strUrl) {
        this.url = strUrl;
    }

    protected void setParams(String params) {
        this.extraParams = params;
    }

    //静默请求
    private void requestPageSilently(){
        // While firstLoad is set, the request also carries RequestHelper.baseParams, and nothing
        // is sent if that returns null.
        if(this.firstLoad){
            String base = RequestHelper.baseParams();
            if (base != null) {
                if (this.extraParams != null && this.extraParams.length() > 0) {
                    this.extraParams = "&" + this.extraParams;
                }
                //获取当前页的评论
                String params = base + this.extraParams + "&p_size=" + this.pageSize + "&p_no=" + getPageNo();
                request(this.url, params);
            }
        }
        else{
            String extra = this.extraParams;
            if (extra != null && extra.length() > 0) {
                extra = extra + "&";//请求参数各项用&分割
            }
            // Each call gives "a_id=5&p_size=10&p_no=2" for the same values.
            String params = extra + "p_size=" + this.pageSize + "&p_no=" + getPageNo();
            requestWithDialog(this.url, params,"正在加载...");
        }
    }

    private void requestPageWithDialog() {
        if(this.firstLoad){
            String base= RequestHelper.baseParams();
            if(base != null){
                if (this.extraParams != null && this.extraParams.length() > 0) {
                    this.extraParams = "&" + this.extraParams;
                }
                //获取当前页的评论
                String params = base + this.extraParams + "&p_size=" + this.pageSize + "&p_no=" + getPageNo();
                requestWithDialog(this.url, params,"正在加载...");
            }
        }
        else {
            // Builds the same parameter string as requestPageSilently, e.g.
            // "a_id=5&p_size=10&p_no=0", but sends it with request rather than requestWithDialog.
            String extra = this.extraParams;
            if (extra != null && extra.length() > 0) {
                extra = extra + "&";//请求参数各项用&分割
            }
            String params = extra + "p_size=" + this.pageSize + "&p_no=" + getPageNo();
            request(this.url, params);
        }

    }

    /**
     * Returns null for a non-zero r_code, after passing it to SessionManager.handleLoginCode. It
     * also returns null for unparsable JSON or any item missing a field, since getString, getInt
     * and getLong throw, so one bad item rejects the whole page. An empty r_page gives an empty
     * list.
     */
    private ArrayList<Object> parseComments(String jsonString) {
        ArrayList items = null;
        Log.v("test", "initViewByString:" + jsonString);
        ArrayList<Object> list = new ArrayList<Object>();
        try {
            JSONObject jsonResult = new JSONObject(jsonString);
            int resultCode = jsonResult.getInt("r_code");//返回码

            if (resultCode != 0) {
                SessionManager.handleLoginCode(resultCode, this);
                items = null;
            } else {
                JSONArray jsonArray = jsonResult.getJSONArray("r_page");//r_page为当前页评论的数据
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // createItemView reads u_name from userName, pl_content from content, pl_time
                    // from time and u_id from userId.
                    NoteEntry entry = new NoteEntry();//包含该评论的所有相关信息
                    entry.userName = jsonObject.getString("u_name");
                    entry.pnumber = jsonObject.getString("u_p_id");
                    entry.sex = jsonObject.getInt("u_sex");
                    entry.commentId = jsonObject.getInt("pl_id");
                    entry.userId = jsonObject.getString("u_id");
                    entry.content = jsonObject.getString("pl_content");
                    entry.time = jsonObject.getLong("pl_time");
                    list.add(entry);//将所有的评论信息都存入list中
                }
                items = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * Inflates a new row on every call; no view is reused.
     */
    protected View createItemView(Object item, int index) {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.pl_list_item, null);//加载每个评论项的布局
        TextView nameTv = (TextView) view.findViewById(R.id.pl_list_item_name_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.pl_list_item_content_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.pl_list_item_time_tv);
        NoteEntry entry = (NoteEntry) item;
        //过长的用户名采用截取
        String name = entry.userName;
        // Names over 20 characters become the first 19 plus "...", so a 25-character name shows as
        // 22 characters.
        if (name.length() > 20) {
            name = name.substring(0, 19) + "...";
        }
        // pl_time is taken as epoch milliseconds and formatted in the device's default time zone.
        Date date = new Date(entry.time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //将相关内容插入布局
        nameTv.setText(name);
        timeTv.setText("" + simpleDateFormat.format(date));
        contentTv.setText(entry.content);
        String uid = entry.userId;
        // The listener gets the comment's u_id, not the shown name.
        nameTv.setOnClickListener(new ArticPlListLinkClickListener(this,uid));
        return view;
    }

    //查看他人用户信息界面
    final void openUserView(String uid) {
        Intent intent = new Intent(this, UserView.class);
        intent.putExtra("u_id", uid);
        startActivity(intent);
    }

    final View createMoreView() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.list_more_note_item, null);
        TextView moreTv = (TextView) view.findViewById(R.id.list_more_note_tv);
        if (this.loadingMore)
            moreTv.setText("加载...");
        else {
            moreTv.setText("更多");
        }
        return view;
    }

    /**
     * Resets state to stateIdle so the reply is handled as a page, and calls refreshList so the
     * list redraws with loadingMore set. For example, pageNo 2 becomes 3, and a failed reply sets
     * it back to 2.
     */
    private void loadMore() {
        if (!this.loadingMore) {
            this.state = this.stateIdle;
            this.loadingMore = true;
            this.pageNo += 1;
            requestPageWithDialog();
            refreshList();
        }
    }

    /**
     * Runs only for statePosting replies. On r_code 0 it clears the input and adds the posted text
     * locally. A non-zero code goes to SessionManager.handleLoginCode, and unparsable JSON shows
     * the failure toast.
     */
    private void onCommentPosted() {
        String res = getResponse();
        Log.v("test", "onPlSucced:" + res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.getInt("r_code");
            if (code != 0) {
                SessionManager.handleLoginCode(code, this);
            } else {
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                // Both shared AppState counters rise by one for each successful comment.
                AppState.articPlAdded += 1;
                AppState.listPlAdded += 1;
                this.inputEditText.setText("");
                addLocalComment();//评论成功后,更新列表
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRequestSuccess() {
        // A page that fails to parse or has a non-zero r_code is rolled back only during loadMore,
        // where pageNo drops by one. A rejected first page leaves the list unchanged.
        if (this.state == this.stateIdle) {
            if (fetchNetworkPage()) {
                this.loadingMore = false;
                refreshList();//评论列表自动刷新
            } else if (this.loadingMore) {
                this.loadingMore = false;
                this.pageNo -= 1;
                refreshList();
            }
        }
        if (this.state == this.statePosting) {
            onCommentPosted();//提交评论事件
        }
    }

    @Override
    protected void onRequestFailure() {
        // A failed first-page request changes nothing, so any cached list stays shown.
        if (this.state == this.stateIdle) {
            if (this.loadingMore) {
                this.loadingMore = false;
                this.pageNo -= 1;
                refreshList();
            }
        }
        if (this.state == this.statePosting) {
            Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty or whitespace-only input is ignored silently. Text over 200 characters is cut to its
     * first 200, so 250 characters become 200.
     */
    final void sendComment() {
        // When ensureLoggedIn returns false, nothing is read or sent.
        if (SessionManager.ensureLoggedIn(this)) {//确保已经登陆
            this.commentText = this.inputEditText.getEditableText().toString();//获取内容
            if (this.commentText != null) {
                this.commentText = this.commentText.trim();//去除首尾空白
                if (this.commentText.length() >= 1) {
                    if (this.commentText.length() > 200)
                        this.commentText = this.commentText.substring(0, 200);
                    // The URL-encoded text is joined before encodeParams. A null result shows an
                    // error and sends nothing.
                    String params = "a_id=" + this.articleId + "&pl_content=" + Uri.encode(this.commentText);
                    params = RequestHelper.encodeParams(params);
                    String url = RequestHelper.getPlUrl();
                    if (params == null) {
                        Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        // state must be set before the request so its reply is routed to
                        // onCommentPosted; commentText is kept for addLocalComment.
                        this.state = this.statePosting;
                        requestWithDialog(url, params, "");

                    }
                }
            }
        }
    }

    /**
     * Shows the new comment at position 0 from local data: the sent text,
     * SessionManager.cachedCode as the name (empty if null), the current time and sex -1. No list
     * reload is made.
     */
    private void addLocalComment() {
        NoteEntry entry = new NoteEntry();
        entry.content = this.commentText;
        entry.userName = SessionManager.cachedCode;//更新昵称和id
        if (entry.userName == null) {
            entry.userName = "";
        }
        entry.time = System.currentTimeMillis();//更新当前时间
        entry.pnumber = SessionManager.sessionKey;
        entry.sex = -1;
        this.comments.add(0, entry);
        refreshList();
    }
}
