/*
 * Shows one article whose list index, id and update time arrive as intent extras, and lets the
 * user delete or edit it. A cached JSON file for the article is used when its up_t is not older
 * than the intent's; otherwise the article is requested and the reply is saved as the new cache.
 * Requests go through startLoadWithDialog with a type number, and onLoaded uses that number to
 * send the reply to the load handler or the delete handler. A confirmed delete posts the id and,
 * on r_code 0, records the deletion in AppState and closes. Editing hands the shown text to
 * EditArtic and closes.
 */
package com.example.mls.mdspaipan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class ArticShow extends LoadingActivity {
    TextView titleTv;
    TextView contentTv;
    TextView addTimeTv;
    TextView updateTimeTv;
    TextView styleTv;
    String cacheKey = "";
    String url = "";
    /**
     * Type numbers passed to startLoadWithDialog and returned in onLoaded, telling an article load
     * from a delete.
     */
    int requestGetType = 0;
    int requestPostType = 1;
    int articleId = -1;//文章ID
    int index = -1;//当前列表中的位置
    int style = -1;
    long updateTime = -1L;
    String title = null;
    String userId = null;
    /**
     * Set only after all three intent extras pass; openEdit does nothing while it is false.
     */
    boolean loaded = false;//启动参数是否有效
    private ArticShowBottomPopup bottomPopup;
    private View.OnClickListener clickListener = new ArticShowBottomClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_show);
        this.titleTv = (TextView) findViewById(R.id.artic_show_title_tv);
        this.contentTv = (TextView) findViewById(R.id.artic_show_content_tv);
        this.styleTv = (TextView) findViewById(R.id.artic_show_style_tv);
        this.addTimeTv = (TextView) findViewById(R.id.artic_show_atime_tv);
        this.updateTimeTv = (TextView) findViewById(R.id.artic_show_utime_tv);
        ImageView closeImage = (ImageView) findViewById(R.id.activity_artic_show_title_back_iv);
        ImageView moreImage = (ImageView) findViewById(R.id.activity_artic_show_title_more_iv);
        this.contentTv.setTextIsSelectable(true);
        closeImage.setOnClickListener(new ArticShowBackClickListener(this));
        moreImage.setOnClickListener(new ArticShowMoreClickListener(this));
        readIntent();
    }

    final void close() {
        finish();
    }

    /**
     * The extras are checked in the order a_index, a_id, up_t. The first missing or negative one
     * shows a toast and stops, so nothing is loaded.
     */
    private void readIntent() {
        this.loaded = false;
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            this.index = intent.getIntExtra("a_index", -1);
            if (this.index < 0) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                this.articleId = intent.getIntExtra("a_id", -1);
                if (this.articleId < 0) {
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                } else {
                    this.updateTime = intent.getLongExtra("up_t", -1L);
                    if (this.updateTime < 0L) {
                        Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        this.title = SessionManager.cachedCode;
                        this.userId = SessionManager.getMobile();
                        this.loaded = true;
                        if(!loadFromCache()){
                            loadFromNetwork();
                        }
                    }
                }
            }
        }
    }

    /**
     * The cache counts only when its up_t is at least the intent's; a cached 1000 against 1200 is
     * stale, so the article is requested again. A missing file, bad JSON or a missing key also
     * returns false.
     */
    private boolean loadFromCache(){
        FileDownloader helper = new FileDownloader();
        StoragePaths paths = new StoragePaths();
        boolean loaded = false;
        String path = paths.getArtPath("" + articleId);
        String jsonString = helper.readFile(path);
        if (jsonString != null) {
            try {
                JSONObject jsonResult = new JSONObject(jsonString);
                long lastUpdateTime = jsonResult.getLong("up_t");//上一次的更新时间
                if (lastUpdateTime >= this.updateTime) {
                    String title = jsonResult.getString("a_title");//文章标题
                    String content = jsonResult.getString("a_content");//文章内容
                    this.style = jsonResult.getInt("a_type");//文章类型
                    long addTime = jsonResult.getLong("a_time");//文章添加时间
                    // The update time shown is the one from the intent, not the cached up_t.
                    showTimes(addTime, this.updateTime);
                    showStyle(this.style);
                    titleTv.setText(title);
                    contentTv.setText(content);
                    loaded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loaded;
    }

    private void loadFromNetwork(){
        String url = RequestHelper.getArticleUrl();
        String params = "a_id=" + this.articleId;
        startLoadWithDialog(this.requestGetType, url, params, "正在加载...");
    }

    private void saveCache(String jsonString){
        FileDownloader helper = new FileDownloader();
        StoragePaths paths = new StoragePaths();
        String tempPath=paths.getArtPath("" + articleId);
        helper.writeFile(jsonString, tempPath);
    }

    /**
     * Both values are epoch milliseconds, shown to the second in the device's default time zone.
     */
    private void showTimes(long addTime,long updateTime){
        Date date = new Date(addTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String addTimeStr="" + dateFormat.format(date);
        this.addTimeTv.setText(addTimeStr);
        date = new Date(updateTime);
        addTimeStr="" + dateFormat.format(date);
        this.updateTimeTv.setText(addTimeStr);
    }

    /**
     * A type matching none of the three constants leaves the label empty.
     */
    private void showStyle(int style){
        String styleString="";
        if (style == StudyMain.TYPE_BASE) {
            styleString = "基础理论";
        }
        if (style == StudyMain.TYPE_SKILL) {
            styleString = "方法技巧";
        }
        if (style == StudyMain.TYPE_SAMPLE) {
            styleString = "时局名例";
        }
        this.styleTv.setText(styleString);
    }

    /**
     * A non-zero r_code only shows a toast here; that reply is not cached.
     */
    private void onLoadSucceeded() {
        Log.v("test", getResult());
        try {
            JSONObject jsonResult = new JSONObject(getResult());
            int resultCode = jsonResult.getInt("r_code");//返回码

            if (resultCode != 0) {
                Toast.makeText(this, "数据加载错误", Toast.LENGTH_SHORT).show();
            } else {
                String title = jsonResult.getString("a_title");//文章标题
                String content = jsonResult.getString("a_content");//文章内容
                this.style =jsonResult.getInt("a_type");//文章类型
                long addTime = jsonResult.getLong("a_time");//文章添加时间
                this.titleTv.setText(title);
                this.contentTv.setText(content);
                showTimes(addTime,this.updateTime);
                showStyle(style);
                // The whole reply is saved. loadFromCache later needs up_t in it, and if that key
                // is absent the cache read throws and the article is fetched again.
                saveCache(getResult());//将文章内容写入tmp文件
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void onDeleteSucceeded() {
        // Records the deletion, and the list position from a_index, in AppState before the screen
        // closes.
        AppState.setArticDeleted();
        AppState.selectedIndex = index;
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * A non-zero code goes first to SessionManager.handleLoginCode; the network toast shows only
     * when that returns false.
     */
    private void onDeleteResponse(){
        try {
            JSONObject jsonResult = new JSONObject(getResult());
            int resultCode = jsonResult.getInt("r_code");//返回码

            if (resultCode != 0) {
                if (!SessionManager.handleLoginCode(resultCode, this)) {
                    Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                onDeleteSucceeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    final void sendDelete() {
        String url = RequestHelper.getDeleteArticleUrl();//请求地址
        String params = "a_id=" + this.articleId;
        // Unlike the article load, the delete parameters go through RequestHelper.encodeParams.
        params = RequestHelper.encodeParams(params);
        startLoadWithDialog(this.requestPostType, url, params, "正在提交...");
    }

    final void confirmDelete(){
        new AlertDialog.Builder(this)
                .setMessage("删除此文章")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ArticShowDeleteDialogListener(this))
                .show();
    }

    /**
     * Passes on the text currently shown, which may come from the cache, plus style, id and index.
     * It closes this screen after starting the editor.
     */
    final void openEdit(){
        if (this.loaded) {
            String title = this.titleTv.getText().toString();
            String content = this.contentTv.getText().toString();
            if ((title != null) && (content != null)) {
                Intent intent = new Intent(this, EditArtic.class);
                intent.putExtra("art_title", title);
                intent.putExtra("art_content", content);
                intent.putExtra("a_style", this.style);
                intent.putExtra("a_id", this.articleId);
                intent.putExtra("a_index", this.index);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onLoaded(int loadType) {
        if (loadType == this.requestGetType) {
            onLoadSucceeded();
        }
        if (loadType == this.requestPostType) {
            onDeleteResponse();
        }
    }

    @Override
    protected void onFailed(int failedType) {
        // Both request types show the same toast on failure.
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLoadedExtra(int loadType)
    {
    }

    @Override
    protected void onFailedExtra(int loadType)
    {

    }

    /**
     * A new popup is built on each call, all sharing the one click listener.
     */
    protected void showBottomPopup() {
        this.bottomPopup = new ArticShowBottomPopup(this, this.clickListener);
        this.bottomPopup.show();
    }
}
