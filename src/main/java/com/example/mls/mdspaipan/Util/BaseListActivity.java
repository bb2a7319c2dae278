/*
 * Subclasses supply the parsing and the row views, and the base keeps one growing items list
 * behind an adapter whose footer row triggers loadMore. Requests go through LoadingActivity's
 * startLoad and startLoadWithDialog, and results come back in onLoaded or onFailed, where pageNo
 * decides whether a page replaces the list or extends it. loadingMore also tells a failed request
 * whether to roll pageNo back. Only the first page's raw response is cached.
 */
package com.example.mls.mdspaipan.Util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

/**
 * Paged list screen. The subclass sets title, params and cache key in setupPage, then calls
 * loadUrl. Pages are posted with p_size and p_no; a page shorter than pageSize hides the "更多"
 * footer. With a cache key the first page is shown from its cache file while it is fetched again.
 * Without request params the user's credentials are sent, when logged in.
 */
public abstract class BaseListActivity extends LoadingActivity {
    /**
     * Both the p_size sent and the footer threshold. With 10, a page of 10 rows keeps the 更多
     * footer and a page of 7 hides it.
     */
    int pageSize = 10;
    /**
     * Zero-based page number sent as p_no. It is incremented before a "more" request and
     * decremented if that request fails.
     */
    int pageNo = 0;
    String listUrl = "";
    String requestParams = "";
    String cacheKey = "";
    /**
     * Set while a "more" request is pending, so a second tap sends nothing.
     */
    boolean loadingMore = false;
    /**
     * When set, loadUrl always shows the dialog, even if the cache was shown.
     */
    boolean withDialog = false;
    ArrayList<Object> items = new ArrayList<Object>();
    ActivityListAdapter adapter;
    ListView listView;
    TextView titleText;
    TextView noDataText;
    ImageView moreIcon;
    StoragePaths paths = new StoragePaths();
    /**
     * Reads and writes the first-page cache file.
     */
    FileDownloader textHelper = new FileDownloader();

    // Called at the end of onCreate.
    protected abstract void setupPage();

    /**
     * Called from showItemOrMore only for positions inside items.
     */
    protected abstract void onItemClick(Object item, int position);

    // Returns null when the response is not a valid page.
    protected abstract ArrayList<Object> parseList(String result);

    protected abstract View createItemView(Object item, int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        listView = (ListView) findViewById(R.id.base_list_lv);
        titleText = (TextView) findViewById(R.id.base_list_title_tv);
        noDataText = (TextView) findViewById(R.id.base_list_no_data_tv);
        moreIcon = (ImageView) findViewById(R.id.base_list_more_iv);
        ImageView backIcon = (ImageView) findViewById(R.id.base_list_back_iv);
        backIcon.setOnClickListener(new BaseListBackClickListener(this));
        // The adapter holds this same items list, so changes to items appear after refresh.
        adapter = new BaseListAdapter(this, items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BaseListItemClickListener(this));
        // setupPage runs last because it usually calls loadUrl, which needs the views and the
        // adapter to exist.
        setupPage();
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    protected void setRequestParams(String params) {
        requestParams = params;
    }

    // Name of the cache file of the first page, under the temp folder.
    protected void setCacheKey(String key) {
        cacheKey = key;
    }

    // Empties the list and starts again from the first page.
    protected void initList() {
        items.clear();
        pageNo = 0;
        loadingMore = false;
        adapter.setFooterEnabled(false);
        noDataText.setVisibility(View.GONE);
        refresh();
    }

    // Makes the first-page request show the loading dialog even when the cache was shown.
    protected void showLoading() {
        withDialog = true;
    }

    protected void hideLoading() {
        withDialog = false;
    }

    protected void showNoData() {
        noDataText.setVisibility(View.VISIBLE);
    }

    protected Object getItem(int position) {
        // Returns null for positions out of range, e.g. -1 or the footer's position.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    protected void deleteItem(int position) {
        if (position >= 0 && position < items.size()) {
            // The list is not redrawn here, so the caller must call refresh.
            items.remove(position);
        }
    }

    // Redraws the rows, for example after an item was changed in place.
    protected void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Loads the first page of url. A cached first page is shown at once and the request then runs
     * without the dialog.
     */
    protected void loadUrl(String url) {
        listUrl = url;
        pageNo = 0;
        // A cached page that parses and no requested dialog gives a quiet reload. No cache, an
        // unparsable cache or showLoading gives the dialog. The cache is read and shown in every
        // case where it exists.
        if (loadFromCache() && !withDialog) {
            startLoad(0, listUrl, buildParams());
        } else {
            startLoadWithDialog(0, listUrl, buildParams(), "正在加载...");
        }
    }

    private String buildParams() {
        String params = requestParams;
        // Without request params the base credentials are used, and a null result becomes an empty
        // string.
        if (params == null || params.length() < 1) {
            String base = apiClient.buildDcBaseParams();
            params = (base == null) ? "" : base;
        }
        // Example: params "a=1" at pageNo 1 give "a=1&p_size=10&p_no=1", and empty params at page
        // 0 give "p_size=10&p_no=0".
        if (params.length() > 0) params = params + "&";
        return params + "p_size=" + pageSize + "&p_no=" + pageNo;
    }

    private boolean loadFromCache() {
        if (cacheKey == null || cacheKey.length() < 1) return false;
        String content = textHelper.readFile(paths.getTempPath(cacheKey));
        // A missing file or a page parseList rejects leaves the list as it was and makes loadUrl
        // use the dialog.
        if (content == null) return false;
        ArrayList<Object> page = parseList(content);
        if (page == null) return false;
        items.clear();
        items.addAll(page);
        // The footer shows only if the cached page was full, the same rule as for network pages.
        adapter.setFooterEnabled(page.size() >= pageSize);
        refresh();
        return true;
    }

    /**
     * A position past the last item is the footer, which asks for the next page.
     */
    final void showItemOrMore(int position) {
        // Example: with 10 items, position 10 is the footer.
        if (position < items.size()) {
            onItemClick(items.get(position), position);
        } else {
            loadMore();
        }
    }

    private void loadMore() {
        // A second tap while a page is pending is ignored.
        if (!loadingMore) {
            loadingMore = true;
            pageNo++;
            startLoad(0, listUrl, buildParams());
            // Redraws the footer, which shows "加载..." while loadingMore is set.
            refresh();
        }
    }

    final View createMoreView() {
        LayoutInflater inflater = getLayoutInflater();
        // The footer text is fixed when the view is built, so refresh must run after loadingMore
        // changes.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.list_more_note_item, null);
        TextView moreText = (TextView) view.findViewById(R.id.list_more_note_tv);
        moreText.setText(loadingMore ? "加载..." : "更多");
        return view;
    }

    @Override
    protected void onLoaded(int resultCode) {
        String result = getResult();
        ArrayList<Object> page = parseList(result);
        // A response parseList rejects is handled like a network failure.
        if (page == null) {
            onPageFailed();
            return;
        }
        // The first page replaces the list. It is cached only after parsing succeeded, so a bad
        // response never overwrites a good cache file.
        if (pageNo == 0) {
            items.clear();
            noDataText.setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
            if (cacheKey != null && cacheKey.length() > 0) {
                textHelper.writeFile(result, paths.getTempPath(cacheKey));
            }
        }
        items.addAll(page);
        // A short page is the last one.
        adapter.setFooterEnabled(page.size() >= pageSize);
        // Cleared after the rows are added, so the redraw shows 更多 again.
        loadingMore = false;
        refresh();
    }

    @Override
    protected void onFailed(int resultCode) {
        onPageFailed();
    }

    // A failed "more" request steps pageNo back so the footer asks for the same page again; a failed
    // first page with nothing shown shows 暂无数据.
    private void onPageFailed() {
        // Example: a failed request for page 2 sets pageNo back to 1, and the next tap on the
        // footer asks for page 2 again.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
            refresh();
        } else if (items.isEmpty()) {
            showNoData();
        }
    }

    /**
     * Extra requests are not used by the list, so both extra callbacks are empty.
     */
    @Override
    protected void onLoadedExtra(int resultCode) {
    }

    @Override
    protected void onFailedExtra(int resultCode) {
    }
}
