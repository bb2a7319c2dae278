/*
 * Pages through the local collection database twenty rows at a time: loadPage asks UserDbHelper
 * for a page of ids, readCases loads each row by id, and the result is appended to the static
 * records list and mirrored into items for the adapter. The footer row sits at index
 * records.size(), so openCase treats a tap there as a request for the next page. Opening a case
 * copies it into GlobalSettings first, and onResume reloads from page 0 when AppState or
 * nameChanged show that the stored rows changed. Deletion goes through a confirm dialog, and
 * exportAll writes every case to a text file.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ActivityListAdapter;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.bazi.BzShowForm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的收藏: the locally collected cases, newest first, a page at a time. A tapped case is copied
 * into GlobalSettings and shown in BzShowForm, which finds it again as records.get(collectionIndex).
 */
public class UserCollectionListForm extends Activity {
    /**
     * Static, so it outlives this Activity and is shared between instances; reload clears it,
     * after which a stored collectionIndex can point at a different case.
     */
    public static List<CollectedCase> records = new ArrayList<CollectedCase>();
    /**
     * A page that comes back with exactly this many rows is what keeps the 更多 footer on.
     */
    int pageSize = 20;
    /**
     * Zero-based number of the next page to read; loadPage increments it after each read.
     */
    int pageNo = 0;
    ListView listView;
    /**
     * records as plain Objects for the adapter, rebuilt from records on every page and edited
     * alongside it on delete, so positions in both line up.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    ActivityListAdapter adapter;
    private View.OnClickListener popupListener = new UserCollectionListFormPopupListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection_list_form);
        ImageView backIv = (ImageView) findViewById(R.id.collection_list_title_back_iv);
        ImageView moreIv = (ImageView) findViewById(R.id.collection_list_title_more_iv);
        this.listView = (ListView) findViewById(R.id.collection_list_lv);
        backIv.setOnClickListener(new UserCollectionListFormBackListener(this));
        moreIv.setOnClickListener(new UserCollectionListFormMoreListener(this));
        this.adapter = new UserCollectionListAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new UserCollectionListFormItemListener(this));
        this.listView.setOnItemLongClickListener(new UserCollectionListFormItemListener(this));
        // Cleared before the first read, because onResume runs right after onCreate and would
        // otherwise reload a second time on a leftover move-in state.
        AppState.resetState();
        reload();
    }

    /**
     * A move-in (AppState 10) or an edited note (nameChanged 1) changes the stored rows, so the list
     * is read again from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.isCollectionMovedIn() || GlobalSettings.nameChanged == 1) {
            // Both flags are cleared before reloading, so the next resume does not reload again.
            AppState.resetState();
            GlobalSettings.nameChanged = 0;
            reload();
        }
    }

    /**
     * Charts opened after the list is left are not from the collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalSettings.fromCollection = false;
    }

    final void close() {
        finish();
    }

    final void reload() {
        // Starts over: records is emptied and pageNo reset, so loadPage reads page 0 and rebuilds
        // items from scratch.
        records.clear();
        this.pageNo = 0;
        loadPage();
    }

    /**
     * Appends the next page; the "更多" row shows while the last page read was full.
     */
    final void loadPage() {
        UserDbHelper db = new UserDbHelper();
        // readCases runs as an argument before db.close(), so the cursor is fully read and closed
        // while the helper is still open.
        List<CollectedCase> page = readCases(db.queryPage(this.pageNo, this.pageSize, ""));
        db.close();
        records.addAll(page);
        this.pageNo++;
        this.items.clear();
        this.items.addAll(records);
        // Example: 45 cases come back as pages of 20, 20 and 5, so the footer stays after the
        // first two pages and goes after the third; with exactly 40, a tap on the footer reads an
        // empty third page, which then hides it.
        this.adapter.setFooterEnabled(page.size() == this.pageSize);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each row is read in full by its id; the cursor gives only the ids and their order.
     */
    static List<CollectedCase> readCases(Cursor cursor) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if (cursor != null) {
            // moveToNext starts before the first row, so this visits every row, and an empty
            // cursor gives no ids.
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
        }
        ArrayList<CollectedCase> list = new ArrayList<CollectedCase>();
        for (int id : ids) {
            CollectedCase item = new UserDbHelper().loadUserById(id);
            // Ids whose row can no longer be loaded are dropped, so the result can be shorter than
            // the cursor.
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Copies the case into the chart fields ("y#m#d#h#m", hour -1 = unknown; city "city#birthplace")
     * and opens the chart marked as coming from the collection.
     */
    final void openCase(int position) {
        // Because items mirrors records, the position equal to records.size() is the 更多 footer, so
        // a tap there loads the next page instead of opening a case.
        if (position >= records.size()) {
            loadPage();
            return;
        }
        CollectedCase item = records.get(position);
        // Both strings must split into at least five and three parts, or the indexing or parseInt
        // below throws. For example, solar "1990#5#12#-1#0" gives hour -1, which sets hourUnknown
        // and stores hour as 0.
        String[] solar = item.solarBirthday.split("#");
        String[] lunar = item.lunarBirthday.split("#");
        GlobalSettings.userName = item.userName;
        GlobalSettings.sex = item.sex;
        GlobalSettings.solarYear = Integer.parseInt(solar[0]);
        GlobalSettings.solarMonth = Integer.parseInt(solar[1]);
        GlobalSettings.solarDay = Integer.parseInt(solar[2]);
        GlobalSettings.hour = Integer.parseInt(solar[3]);
        GlobalSettings.minute = Integer.parseInt(solar[4]);
        // Must be worked out before hour is overwritten with 0, or the unknown marker would be
        // lost.
        GlobalSettings.hourUnknown = GlobalSettings.hour < 0;
        if (GlobalSettings.hourUnknown) {
            GlobalSettings.hour = 0;
        }
        GlobalSettings.lunarYear = Integer.parseInt(lunar[0]);
        GlobalSettings.lunarMonth = Integer.parseInt(lunar[1]);
        GlobalSettings.lunarDay = Integer.parseInt(lunar[2]);
        GlobalSettings.solarInput = item.useSolarDate;
        GlobalSettings.trueSolarTime = item.useRealTime;
        GlobalSettings.leapMonth = item.leapMonth;
        GlobalSettings.zaowanZi = item.useZaowanZi;
        GlobalSettings.summerTime = item.summerTime;
        // With limit -1, "A#" splits into "A" and an empty second part; with no '#' there is one
        // part, and birthPlace falls back to "".
        String[] place = (item.city == null ? "" : item.city).split("#", -1);
        GlobalSettings.city = place[0];
        GlobalSettings.birthPlace = place.length > 1 ? place[1] : "";
        GlobalSettings.trueSolarByLongitude = false;
        GlobalSettings.fromCollection = true;
        // Equal to the index in records, because items mirrors records one to one.
        GlobalSettings.collectionIndex = position;
        // Cleared before leaving, so onResume reloads only if something sets it back to 1 while
        // the chart is open.
        GlobalSettings.nameChanged = 0;
        startActivity(new Intent(this, BzShowForm.class));
    }

    final void confirmDelete(int position) {
        // The footer row has no case to delete.
        if (position >= records.size()) {
            return;
        }
        // The position is fixed in the delete listener when the dialog opens, and deleteCase later
        // uses it as given.
        new AlertDialog.Builder(this).setMessage("删除此收藏")
                .setPositiveButton("确定", new UserCollectionListFormDeleteListener(this, position))
                .setNegativeButton("取消", null).show();
    }

    final void deleteCase(int position) {
        UserDbHelper db = new UserDbHelper();
        int deleted = db.deleteById(records.get(position).id);
        db.close();
        // The local lists change only when the database reports a deleted row, so a failed delete
        // leaves the screen as it was.
        if (deleted > 0) {
            records.remove(position);
            this.items.remove(position);
            this.adapter.notifyDataSetChanged();
        }
    }

    final void showPopup() {
        new CollectionBottomPopup(this, this.popupListener).show();
    }

    final void openMove() {
        startActivity(new Intent(this, CollectionMove.class));
    }

    final void openOutputNote() {
        startActivity(new Intent(this, CollectionOutput.class));
    }

    /**
     * Writes every collected case as text to <sd>/bz/<yyyy-MM-dd-HH-mm-ss>.txt.
     */
    final void exportAll() {
        UserDbHelper db = new UserDbHelper();
        // Reads every stored case, not only the loaded pages, through the same path of ids first
        // and then rows.
        List<CollectedCase> all = readCases(db.queryAllUsers());
        db.close();
        if (all.size() == 0) {
            Toast.makeText(this, "没有收藏案例", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder text = new StringBuilder();
        for (CollectedCase item : all) {
            text.append(caseText(item)).append("\n\n");
        }
        StoragePaths storagePaths = new StoragePaths();
        // The directory is created before the path is built, so the write has a folder to go into.
        storagePaths.createSdDir(storagePaths.bzDirPath);
        // The file is named from a timestamp to the second, so two exports within the same second
        // target the same name.
        String path = storagePaths.getTxtPath(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));
        // A null path and a false return from writeFile both count as failure.
        if (path != null && new FileDownloader().writeFile(text.toString(), path)) {
            Toast.makeText(this, "导出成功: " + path, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "导出失败", Toast.LENGTH_SHORT).show();
        }
    }

    static String caseText(CollectedCase item) {
        String[] solar = item.solarBirthday.split("#");
        String[] lunar = item.lunarBirthday.split("#");
        // An unknown hour is stored as a negative number and found by its leading '-'; fewer than
        // five parts also prints 时辰不详.
        String time = solar.length > 4 && !solar[3].startsWith("-") ? solar[3] + "时" + solar[4] + "分" : "时辰不详";
        String text = "姓名: " + item.userName + "\n性别: " + (item.sex == 1 ? "男" : "女");
        text += "\n阳历: " + solar[0] + "年" + solar[1] + "月" + solar[2] + "日 " + time;
        text += "\n农历: " + lunar[0] + "年" + lunar[1] + "月" + lunar[2] + "日";
        text += "\n家庭: " + item.family + "\n学历: " + item.educational + "\n职业: " + item.profession;
        text += "\n婚姻: " + item.marriage + "\n财运: " + item.rich + "\n大运: " + item.luck;
        text += "\n流年: " + item.liuyear + "\n其他: " + item.other + "\n分析: " + item.analysis;
        return text;
    }

    final View createItemView(Object obj, int position) {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.collection_list_item, null);
        TextView nameTv = (TextView) view.findViewById(R.id.collection_list_item_name_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.collection_list_item_time_tv);
        CollectedCase item = (CollectedCase) obj;
        // Only the first three parts are shown, as year-month-day.
        String[] solar = item.solarBirthday.split("#");
        nameTv.setText(item.userName + "(" + (item.sex == 1 ? "男" : "女") + ")");
        timeTv.setText("阳历" + solar[0] + "-" + solar[1] + "-" + solar[2] + "  收藏时间:" + item.saveTimeText);
        return view;
    }

    final View createMoreView() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.list_more_note_item, null);
        TextView moreTv = (TextView) view.findViewById(R.id.list_more_note_tv);
        moreTv.setText("更多");
        return view;
    }
}
