/*
 * Fills the base list screen with open practices. setupView gives the base class the title, header
 * and query URL. parseList turns each server response into PracticeEntry objects, createItemView
 * renders one entry per row, and onItemClick passes the entry's ids to PracticeShow. showMenu
 * builds a bottom popup around one shared listener. The final methods at the end open the menu's
 * target screens, and every target except the month list first needs SessionManager.ensureLoggedIn
 * to return true.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseMenuListActivity;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 休闲练习: the open practices; a row opens PracticeShow. The header menu opens the practice
 * popup (月排行, 答题记录, 出题记录, 出题).
 */
public class PracticeListView extends BaseMenuListActivity {

    private PracticeBottomPopup popup;
    /**
     * Created once with this activity and handed to every popup that showMenu builds.
     */
    private View.OnClickListener popupListener = new PracticeListViewClickListener(this);

    @Override
    protected void setupView() {
        setTitleText("休闲练习");
        initHeader();
        // parseList must match the JSON shape this endpoint returns: r_code, plus r_page when
        // r_code is 0.
        setListUrl(new ServerApi(this).getQueryAPracticeUrl());
    }

    @Override
    protected void onItemClick(Object listItem, int position) {
        PracticeEntry e = (PracticeEntry) listItem;
        Intent intent = new Intent(this, PracticeShow.class);
        // e.id is an int, so p_id travels as an int extra, while u_id travels as a String.
        intent.putExtra("p_id", e.id);
        // the author: PracticeShow offers the author's page unless it is the user's own
        intent.putExtra("u_id", e.userId);
        startActivity(intent);
    }

    /**
     * r_page rows: p_id, u_id, p_title, p_bz, p_i_time, p_flag. Null on a nonzero r_code or any
     * bad row.
     */
    @Override
    protected ArrayList<Object> parseList(String result) {
        Log.v("test", "initViewByString:" + result);
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-numeric r_code throws here and falls into the catch, which also
            // returns null.
            int code = jsonObject.getInt("r_code");
            if (code != 0) {
                // Any nonzero code goes to SessionManager first, and this response then yields no
                // rows.
                SessionManager.handleLoginCode(code, this);
                return null;
            }
            JSONArray page = jsonObject.getJSONArray("r_page");
            for (int k = 0; k < page.length(); k++) {
                // A non-object element fails this cast, and one missing field fails a getter
                // below. Either way the whole list is dropped, so a partial list is never
                // returned.
                JSONObject object = (JSONObject) page.get(k);
                PracticeEntry e = new PracticeEntry();
                e.id = object.getInt("p_id");
                e.userId = object.getString("u_id");
                e.title = object.getString("p_title");
                e.bz = object.getString("p_bz");
                // The value is read as a long because createItemView passes it to new Date as
                // milliseconds.
                e.createdAt = object.getLong("p_i_time");
                e.flag = object.getInt("p_flag");
                items.add(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // An empty r_page gives an empty list, not null.
        return items;
    }

    @Override
    protected View createItemView(Object listItem, int position) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.practice_list_item, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.practice_list_item_title_tv);
        TextView bzTv = (TextView) layout.findViewById(R.id.practice_list_item_bz_tv);
        TextView timeTv = (TextView) layout.findViewById(R.id.practice_list_item_time_tv);
        TextView stateTv = (TextView) layout.findViewById(R.id.practice_list_item_state_tv);
        PracticeEntry e = (PracticeEntry) listItem;
        String title = e.title;
        // Titles longer than 10 characters are cut to 10 and given "...". A 12-character title
        // shows as 13 characters, while a title of exactly 10 is left as is.
        if (title.length() > 10)
            title = title.substring(0, 10) + "...";
        titleTv.setText(title);
        bzTv.setText(e.bz);
        // SimpleDateFormat uses the device's default time zone, so the same timestamp can show
        // different times on different devices.
        timeTv.setText("出题时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.createdAt)));
        // Flag values other than 1 and 2 leave the state view with whatever the layout sets.
        if (e.flag == 1)
            stateTv.setText("答题中");
        if (e.flag == 2)
            stateTv.setText("已结束");
        return layout;
    }

    /** The header's menu icon. */
    @Override
    protected void showMenu() {
        // Each tap builds a new popup, and the field keeps only the latest one.
        popup = new PracticeBottomPopup(this, popupListener);
        popup.show();
    }

    final void showMonthList() {
        // This is the only menu target that opens without a login check.
        startActivity(new Intent(this, ShowMonthPList.class));
    }

    final void showDtHistory() {
        // When ensureLoggedIn returns false, nothing is started here.
        if (SessionManager.ensureLoggedIn(this)) {
            startActivity(new Intent(this, PracticeHistory.class));
        }
    }

    final void showCtHistory() {
        if (SessionManager.ensureLoggedIn(this)) {
            startActivity(new Intent(this, PracticeCtHistory.class));
        }
    }

    final void goToCt() {
        if (SessionManager.ensureLoggedIn(this)) {
            startActivity(new Intent(this, PracticeInput.class));
        }
    }
}
