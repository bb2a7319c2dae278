/*
 * Fills the hooks of BaseMenuListActivity for the reward list. setupView sets the title, header
 * and list URL. parseList turns a JSON response into RewardItem objects, or null on an error code
 * or parse failure. createItemView inflates one row per item, and onItemClick opens RewardShow for
 * the tapped item. showMenu builds a RewardBottomPopup around one shared click listener, and each
 * of the three open methods starts its screen only after SessionManager.ensureLoggedIn returns
 * true.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.PracticeCtHistory;
import com.example.mls.mdspaipan.user.PracticeHistory;
import com.example.mls.mdspaipan.Util.BaseMenuListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List of rewards loaded from RequestHelper.rewardListUrl(). Tapping a row opens RewardShow.
 */
public class RewardListView extends BaseMenuListActivity {

    /**
     * Replaced with a new popup on every showMenu call.
     */
    private RewardBottomPopup bottomPopup;
    /**
     * Created once with this activity and handed to every popup this screen builds.
     */
    private View.OnClickListener popupClickListener = new RewardListPopupClickListener(this);

    @Override
    protected void setupView() {
        setTitleText("悬赏测算");
        initHeader();
        setListUrl(RequestHelper.rewardListUrl());
    }

    @Override
    protected void onItemClick(Object listItem, int position) {
        // The cast holds because parseList adds only RewardItem objects to the list.
        RewardItem item = (RewardItem) listItem;
        Intent intent = new Intent(this, RewardShow.class);
        // RewardShow.onCreate reads these same r_id and u_id keys.
        intent.putExtra("r_id", item.id);
        intent.putExtra("u_id", item.userId);
        startActivity(intent);
    }

    @Override
    protected ArrayList<Object> parseList(String result) {
        Log.v("test", "initViewByString:" + result);
        ArrayList<Object> items = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("r_code");
            // Only r_code 0 yields a list, which is empty when r_page has no rows. Any other code,
            // or any missing key or bad JSON, returns null instead, so null marks an error rather
            // than an empty result.
            if (code == 0) {

                JSONArray page = jsonObject.getJSONArray("r_page");
                int count = page.length();
                for (int k = 0; k < count; k++) {
                    RewardItem item = new RewardItem();
                    JSONObject object = (JSONObject) page.get(k);
                    item.id = object.getInt("r_id");
                    item.value = object.getInt("r_value");
                    item.userId = object.getString("u_id");
                    item.bz = object.getString("r_bz");
                    // r_time is read as a long and later used as epoch milliseconds for Date.
                    item.time = object.getLong("r_time");
                    item.state = object.getInt("r_state");
                    item.replyCount = object.getInt("r_r_count");

                    items.add(item);
                }
            } else {
                SessionManager.handleLoginCode(code, this);
                items = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }

        return items;
    }

    @Override
    protected View createItemView(Object listItem, int position) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.reward_list_item, null);

        TextView valueTv = (TextView) linearLayout.findViewById(R.id.reward_list_item_value_tv);
        TextView bzTv = (TextView) linearLayout.findViewById(R.id.reward_list_item_bz_tv);
        TextView timeTv = (TextView) linearLayout.findViewById(R.id.reward_list_item_time_tv);
        TextView stateTv = (TextView) linearLayout.findViewById(R.id.reward_list_item_state_tv);
        TextView rCountTv = (TextView) linearLayout.findViewById(R.id.reward_list_item_rcount_tv);


        RewardItem item = (RewardItem) listItem;
        String str = "赏金 " + item.value + " (元)";
        // Every state shows the default label, and only state 2 is relabelled and greyed.
        stateTv.setText("悬赏中");
        if(item.state==2){
            stateTv.setText("已结题");
            stateTv.setTextColor(Color.rgb(128,128,128));
        }
        valueTv.setText(str);
        bzTv.setText(item.bz);
        Date date = new Date(item.time);
        // The pattern gives minute precision in the device's default time zone.
        timeTv.setText("发布日期 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        rCountTv.setText("参与人 " + item.replyCount);


        return linearLayout;
    }

    final void openRewardInput() {
        // When ensureLoggedIn returns false nothing is started; the same check guards the two
        // methods below.
        boolean logged = SessionManager.ensureLoggedIn(this);
        if (logged) {
            Intent intent = new Intent(this, RewardInput.class);
            startActivity(intent);
        }
    }

    final void openPracticeHistory() {
        boolean logged = SessionManager.ensureLoggedIn(this);
        if (logged) {
            Intent intent = new Intent(this, PracticeHistory.class);
            startActivity(intent);
        }
    }

    final void openPracticeCtHistory() {
        boolean logged = SessionManager.ensureLoggedIn(this);
        if (logged) {
            Intent intent = new Intent(this, PracticeCtHistory.class);
            startActivity(intent);
        }
    }

    @Override
    protected void showMenu() {
        // The popup gets the shared popup click listener and is initialised at once.
        this.bottomPopup = new RewardBottomPopup(this, this.popupClickListener);
        this.bottomPopup.showAtBottom();
    }

}
