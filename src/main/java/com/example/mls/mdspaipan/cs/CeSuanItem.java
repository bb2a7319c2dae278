/*
 * Lets the user pick one of four paid analysis items, shows their prices and runs the order
 * through three server steps. onCreate fills the item texts from the shared AnalysisState, keeps
 * the root panel invisible and requests the fee list. onLoaded then maps fee names to prices and
 * reveals the panel. Selecting a row or box stores the chosen type in AnalysisState and shows its
 * price as the total. Confirming posts a prepare request and starts a worker thread with the
 * returned order number; a message on mHandler whose what equals initialCode then sends the
 * confirm request, and its success opens the matching result screen and closes this one.
 */
package com.example.mls.mdspaipan.cs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.bazi.LunarConverter;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeSuanItem extends LoadingActivity {
    TextView analysize_item_history_tv;
    TextView analysize_item_recent2_tv;
    TextView analysize_item_5year_cai_tv;
    TextView analysize_item_5year_marriage_tv;

    TextView analysize_item_history_fy_tv;
    TextView analysize_item_recent2_fy_tv;
    TextView analysize_item_5year_cai_fy_tv;
    TextView analysize_item_5year_marriage_fy_tv;

    TextView analysize_item_price_all_tv;

    LinearLayout analysize_item_history_ll;
    LinearLayout analysize_item_recent2_ll;
    LinearLayout analysize_item_5year_cai_ll;
    LinearLayout analysize_item_5year_marriage_ll;

    CheckBox analysize_item_history_cb;
    CheckBox analysize_item_recent2_cb;
    CheckBox analysize_item_5year_cai_cb;
    CheckBox analysize_item_5year_marriage_cb;

    TextView analysize_item_ok_btn;

    /**
     * Display strings built as "￥" plus the price double, so 10.8 shows as "￥10.8" and a server
     * price of 20 shows as "￥20.0". onCreate and showPrices rebuild them from the fy_ values.
     */
    String price_history = "";
    String price_recent2 = "";
    String price_5year_cai = "";
    String price_5year_marriage = "";
    String price_all = "";

    /**
     * Default prices are shown before the fee list arrives and are replaced by loadPrices. fy_all
     * holds the price of the current selection and stays 0 while nothing is chosen.
     */
    double fy_history = 10.8;
    double fy_recent2 = 10.8;
    double fy_5year_marriage = 10.8;
    double fy_5year_cai = 10.8;
    double fy_all = 0;
    /**
     * Request codes let onLoaded and onFailed tell the three requests apart: 88 for the fee list,
     * 8881 for order preparation and 9991 for confirmation. initialCode (1) is also the handler
     * message code that starts confirmation.
     */
    private final int initialCode = 1;
    int reqest_analysize = initialCode + 87;
    int request_prepare = initialCode + 8880;
    int request_confirm = initialCode + 9990;

    LinearLayout analysize_item_history_sep_ll;
    //根布局
    LinearLayout activity_ce_suan_item;

    /**
     * Fee entries from the last fee-list response, cleared before each parse; lookupPrice searches
     * it by name.
     */
    ArrayList<FeeItem> lists = new ArrayList<FeeItem>();


    /**
     * Order number taken from the prepare response's s_m_no field and handed to startRequest.
     */
    String csNoZF = "";

    // 接收支付线程的结果
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == initialCode) {
                confirmMember((String) msg.obj);
            } else {
                showToast((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_suan_item);
        // Builds the price labels from the defaults so the rows have text before the server
        // answers.
        price_history = "￥" + fy_history;
        price_recent2 = "￥" + fy_recent2;
        price_5year_marriage = "￥" + fy_5year_marriage;
        price_5year_cai = "￥" + fy_5year_cai;
        AnalysisState.reset();
        analysize_item_history_tv = (TextView)findViewById(R.id.analysize_item_history_tv);
        analysize_item_recent2_tv = (TextView)findViewById(R.id.analysize_item_recent2_tv);
        analysize_item_5year_marriage_tv = (TextView)findViewById(R.id.analysize_item_5year_marriage_tv);
        analysize_item_5year_cai_tv = (TextView)findViewById(R.id.analysize_item_5year_cai_tv);

        analysize_item_history_fy_tv = (TextView)findViewById(R.id.analysize_item_history_fy_tv);
        analysize_item_recent2_fy_tv = (TextView)findViewById(R.id.analysize_item_recent2_fy_tv);
        analysize_item_5year_marriage_fy_tv = (TextView)findViewById(R.id.analysize_item_5year_marriage_fy_tv);
        analysize_item_5year_cai_fy_tv = (TextView)findViewById(R.id.analysize_item_5year_cai_fy_tv);

        analysize_item_price_all_tv = (TextView)findViewById(R.id.analysize_item_price_all_tv);

        analysize_item_history_ll = (LinearLayout)findViewById(R.id.analysize_item_history_ll);
        analysize_item_recent2_ll = (LinearLayout)findViewById(R.id.analysize_item_recent2_ll);
        analysize_item_5year_marriage_ll = (LinearLayout)findViewById(R.id.analysize_item_5year_marriage_ll);
        analysize_item_5year_cai_ll = (LinearLayout)findViewById(R.id.analysize_item_5year_cai_ll);

        analysize_item_history_cb = (CheckBox)findViewById(R.id.analysize_item_history_cb);
        analysize_item_recent2_cb = (CheckBox)findViewById(R.id.analysize_item_recent2_cb);
        analysize_item_5year_marriage_cb = (CheckBox)findViewById(R.id.analysize_item_5year_marriage_cb);
        analysize_item_5year_cai_cb = (CheckBox)findViewById(R.id.analysize_item_5year_cai_cb);

        analysize_item_ok_btn = (TextView)findViewById(R.id.analysize_item_ok_btn);

        activity_ce_suan_item = (LinearLayout)findViewById(R.id.activity_ce_suan_item);
        analysize_item_history_sep_ll = (LinearLayout)findViewById(R.id.analysize_item_history_sep_ll);

        // Only a check triggers selection. The select methods then call setChecked(false) on the
        // other boxes, whose listeners see false and do nothing. setChecked(true) on an already
        // checked box fires no change, so the calls don't loop.
        analysize_item_history_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    selectHistory();
                }
            }
        });

        analysize_item_recent2_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    selectRecent2();
                }
            }
        });

        analysize_item_5year_cai_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    selectCai();
                }
            }
        });

        analysize_item_5year_marriage_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    selectMarriage();
                }
            }
        });

        analysize_item_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });


        ImageView analysize_item_title_back_iv = (ImageView)findViewById(R.id.analysize_item_title_back_iv);
        analysize_item_title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CeSuanItem.this.finish();
            }
        });

        setupTexts();

        //对应的点击事件
        analysize_item_history_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHistory();
            }
        });
        analysize_item_recent2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRecent2();
            }
        });
        analysize_item_5year_marriage_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMarriage();
            }
        });
        analysize_item_5year_cai_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCai();
            }
        });
        // The order matters. clearSelection zeroes the total and type after the texts are set. The
        // panel stays invisible until the fee list loads. The history row is hidden only when the
        // shared state asks for it.
        clearSelection();
        resetState();
        hideResultPanel();
        fetchPrices();
        if(AnalysisState.hideHistory) {
            hideHistoryPanel();
        }
    }

    /**
     * Ends the screen; called when order preparation fails or the user confirms the network error
     * dialog.
     */
    final void resetBusy() {
        finish();
    }

    private void hideResultPanel(){
        activity_ce_suan_item.setVisibility(View.INVISIBLE);
    }

    private void hideHistoryPanel() {
        analysize_item_history_ll.setVisibility(View.GONE);
        analysize_item_history_sep_ll.setVisibility(View.GONE);
    }

    private void showResultPanel() {
        activity_ce_suan_item.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the labels from the fy_ values loaded from the server; a price missing from the
     * list shows as "￥0.0".
     */
    private void showPrices() {
        price_history = "￥" + fy_history;
        price_recent2 = "￥" + fy_recent2;
        price_5year_marriage = "￥" + fy_5year_marriage;
        price_5year_cai = "￥" + fy_5year_cai;

        analysize_item_history_fy_tv.setText(price_history);
        analysize_item_recent2_fy_tv.setText(price_recent2);
        analysize_item_5year_marriage_fy_tv.setText(price_5year_marriage);
        analysize_item_5year_cai_fy_tv.setText(price_5year_cai);
    }

    private void showTotalPrice(){
        String totalText = "￥" + fy_all;
        analysize_item_price_all_tv.setText(totalText);
    }

    private void setTotalPrice(double value){
        fy_all = value;
        showTotalPrice();
    }

    /**
     * Converts today's solar date to the lunar calendar and keeps only the lunar year.
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private int currentLunarYear(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return LunarConverter.solarToLunar(year, month, day).lunarYear;
    }

    /**
     * Counts the birth year as age 1, so a birth year 13 below the lunar year gives age 14.
     */
    private int calculateAge(int lunarYear){
        return lunarYear - AnalysisState.birthYear + 1;
    }

     /**
      * Each select method ticks one box, unticks the other three, stores its ChargeType in shared
      * state and makes that item's price the total. The four differ only in which box and which
      * price they use.
      */
     final void selectHistory(){
        analysize_item_history_cb.setChecked(true);
        analysize_item_recent2_cb.setChecked(false);
        analysize_item_5year_marriage_cb.setChecked(false);
        analysize_item_5year_cai_cb.setChecked(false);

        AnalysisState.selectedType = ChargeType.HISTORY;
        setTotalPrice(fy_history);
    }

     final void selectRecent2(){
        analysize_item_history_cb.setChecked(false);
        analysize_item_recent2_cb.setChecked(true);
        analysize_item_5year_marriage_cb.setChecked(false);
        analysize_item_5year_cai_cb.setChecked(false);

        AnalysisState.selectedType = ChargeType.RECENT2;
        setTotalPrice(fy_recent2);
    }

     final void selectCai(){
        analysize_item_history_cb.setChecked(false);
        analysize_item_recent2_cb.setChecked(false);
        analysize_item_5year_marriage_cb.setChecked(false);
        analysize_item_5year_cai_cb.setChecked(true);

        AnalysisState.selectedType = ChargeType.CAI;
        setTotalPrice(fy_5year_cai);
    }

     final void selectMarriage(){
        analysize_item_history_cb.setChecked(false);
        analysize_item_recent2_cb.setChecked(false);
        analysize_item_5year_marriage_cb.setChecked(true);
        analysize_item_5year_cai_cb.setChecked(false);

        AnalysisState.selectedType = ChargeType.MARRIAGE;
        setTotalPrice(fy_5year_marriage);
    }

    /**
     * An empty type plus a zero total makes isSelectionValid fail, so confirming before a choice
     * shows the prompt.
     */
    final void clearSelection(){
        AnalysisState.selectedType = "";
        setTotalPrice(0);
    }

    /**
     * Clears the record flags that CsListShowForm sets when reopening a past record, so a new
     * order does not carry over its id.
     */
    private void resetState(){
        AnalysisState.fromHistory = false;
        AnalysisState.historyId = 0;
    }

    /**
     * Needs both a positive total and a non-empty type. An item whose server price is 0 therefore
     * cannot be ordered even when selected.
     */
    private boolean isSelectionValid(){
        return !(fy_all <= 0) && AnalysisState.selectedType.length() >= 1;
    }

    private void setupTexts(){
        analysize_item_history_tv.setText("个性、六亲、健康、婚姻运势概述，以及过去一年的运势");

        int lunarYear = currentLunarYear();
        int nextYear = lunarYear + 1;
        String nextYearCatTerm = "今年、明年(农历" + lunarYear + "年、" + nextYear + "年)";
        String featureTerm = "的运势信息，包括吉凶概述、有利与不利方面的叙述，以及健康、六亲、婚恋和人事方面可能发生的情况";
        String detailTerm = nextYearCatTerm + featureTerm;
        analysize_item_recent2_tv.setText(detailTerm);
        analysize_item_5year_marriage_tv.setText("未来5年(包括今年)的感情运势和感情高发年份提醒");
        //如果小于14岁 则不显示
        int currentAge = calculateAge(lunarYear);
        // Example: a lunar year 12 above the birth year gives age 13 and hides the relationship
        // row; a gap of 13 gives 14 and keeps the row.
        if(currentAge < 14) {
            analysize_item_5year_marriage_ll.setVisibility(View.GONE);
        }
        // The phase spans daYunStartYear to ten years later, so a start of S reads S to S+10. A
        // start below 1 hides the row entirely.
        String strjieduanyun = "阶段运势(" + AnalysisState.daYunStartYear + "年-"
                + (AnalysisState.daYunStartYear + 10) + "年)";
        analysize_item_5year_cai_cb.setText(strjieduanyun);
        String strjieduanyun_desc = "以大运为阶段，分析最近阶段："
                + AnalysisState.daYunStartYear + "年-"
                + (AnalysisState.daYunStartYear + 10) + "年"
                + "期间的整体运势情况，包括吉凶概述、有利与不利方面的叙述，以及六亲、健康、婚姻等信息。";
        analysize_item_5year_cai_tv.setText(strjieduanyun_desc);
        if(AnalysisState.daYunStartYear < 1) {
            analysize_item_5year_cai_ll.setVisibility(View.GONE);
        }

        // These still show the defaults built in onCreate; showPrices overwrites them once the fee
        // list loads.
        analysize_item_history_fy_tv.setText(price_history);
        analysize_item_recent2_fy_tv.setText(price_recent2);
        analysize_item_5year_marriage_fy_tv.setText(price_5year_marriage);
        analysize_item_5year_cai_fy_tv.setText(price_5year_cai);
    }

    private void showSelectPrompt(){
        Toast.makeText(this, "请选择测算项目", Toast.LENGTH_SHORT).show();
    }

     /**
      * Called from the confirm button. An invalid selection only shows the prompt and sends
      * nothing.
      */
     final void onConfirmClick(){
        if (!isSelectionValid()) {
            showSelectPrompt();
            return;
        }
       submitOrder();
    }

    /**
     * Linear search for the first fee entry whose name equals the type. Returns 0 when no entry
     * matches or the list is empty.
     */
    private double lookupPrice(String type){
        double price = 0;
        for(int i = 0; i < lists.size(); i++){
            if(lists.get(i).name.equals(type)){
                price = lists.get(i).price;
                break;
            }
        }
        return price;
    }

    /**
     * Called only after a successful parse; each type absent from the server list gets price 0.
     */
    private void loadPrices(){
        fy_history = lookupPrice(ChargeType.HISTORY);
        fy_recent2 = lookupPrice(ChargeType.RECENT2);
        fy_5year_cai = lookupPrice(ChargeType.CAI);
        fy_5year_marriage = lookupPrice(ChargeType.MARRIAGE);
    }

     final void openHistory(){
        Intent intent = new Intent(CeSuanItem.this, CsListShowForm.class);
        startActivity(intent);
    }

    /**
     * Sends the fee-list request with empty data under the code reqest_analysize; the answer
     * arrives in onLoaded or onFailed.
     */
    private void fetchPrices(){
        String serviceAdd = RequestHelper.getFeeListUrl();
        String messageCue= "正在加载...";
        String data = "";
        startLoadWithDialog(reqest_analysize, serviceAdd, data, messageCue);

    }

    @Override
    protected void onLoaded(int reqtype) {
        final String result = getResult();
        if(result != null){
            Log.v("test", "onPostSucced:" + result);
        }
        // Fee list: a non-zero r_code or a parse error shows the network toast and closes the
        // screen. On success the fy_ prices are replaced, the labels are refreshed and the panel
        // becomes visible.
        if(reqtype == reqest_analysize) {
            // Cleared first so that a repeated load does not append duplicates, which lookupPrice
            // would match first.
            lists.clear();
            try{
                JSONObject jsonObject = new JSONObject(getResult());
                int r_code = jsonObject.getInt("r_code");
                if(r_code != 0){
                    showNetworkError();
                    return;
                }
                JSONArray ja = jsonObject.getJSONArray("cs_fy_list");

                for(int i=0; i < ja.length(); i++){
                    JSONObject info = (JSONObject)ja.get(i);
                    FeeItem item = new FeeItem();
                    item.name = info.getString("fy_name");
                    item.price = info.getDouble("fy_v");
                    lists.add(item);
                }
            }catch(Exception e){
                e.printStackTrace();
                showNetworkError();
                return;
            }
            loadPrices();
            showPrices();
            showResultPanel();
        }
        // Prepare and confirm responses are passed on unparsed. The three codes are distinct, so
        // at most one branch runs per call.
        if(reqtype == request_prepare){
            Log.v("test", "onPostSucced _prepare_forzf_");
            fetchSingle(getResult());
        }
        if(reqtype == request_confirm){
            Log.v("test", "onPostSucced _confirm_zf_");
            handleConfirmResponse(getResult());
        }
    }

    /**
     * Failures differ by stage. A failed fee list closes the screen. A failed prepare shows a
     * toast and closes it. A failed confirm shows a dialog that lets the user stay.
     */
    @Override
    protected void onFailed(int reqtype) {
        final String result = getResult();
        if(result != null){
            Log.v("test", "onPostFail:" + result);
        }
        if(reqtype == reqest_analysize) {
            showNetworkError();
        }
        if(reqtype == request_prepare){
            Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
            resetBusy();
        }
        if(reqtype == request_confirm){
            showNetworkErrorDialog();
        }
    }

    /**
     * Closes the screen after the toast, so a failed fee list leaves nothing to select.
     */
    private void showNetworkError(){
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onLoadedExtra(int reqtype) {

    }

    @Override
    protected void onFailedExtra(int reqtype) {

    }


    /**
     * Each known type sets mode "gm" and starts its own screen. This screen closes afterwards in
     * every case, so an unknown type just closes it.
     */
    private void openResultByType() {
        if (AnalysisState.selectedType.equals(ChargeType.HISTORY)) {
            AnalysisState.mode = "gm";
            Intent intent = new Intent(CeSuanItem.this, AnalysizeShowForm.class);
            CeSuanItem.this.startActivity(intent);
        }
        if(AnalysisState.selectedType.equals(ChargeType.RECENT2)){
            AnalysisState.mode = "gm";
            Intent intent = new Intent(CeSuanItem.this, ShowTwoYear.class);
            CeSuanItem.this.startActivity(intent);
        }
        if (AnalysisState.selectedType.equals(ChargeType.CAI)) {
            AnalysisState.mode = "gm";
            Intent intent = new Intent(CeSuanItem.this, ShowOneLuck.class);
            CeSuanItem.this.startActivity(intent);
        }
        if(AnalysisState.selectedType.equals(ChargeType.MARRIAGE)) {
            AnalysisState.mode = "gm";
            Intent intent = new Intent(CeSuanItem.this, ShowRecentMarriage.class);
            CeSuanItem.this.startActivity(intent);
        }
        finish();
    }


    /**
     * Reads the order number from a prepare response. A non-zero code is first offered to
     * SessionManager.handleLoginCode, and processing stops here when that returns true. Code 19
     * shows its own message and keeps the screen open for another choice. Other codes and parse
     * errors show an order error and close the screen. Only code 0 passes the order number on to
     * startRequest.
     */
    private void fetchSingle(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            int r_code = jsonObject.getInt("r_code");
            if(r_code != 0){
                if (SessionManager.handleLoginCode(r_code, CeSuanItem.this)) {
                    return;
                }
                if (r_code == 19) {
                    showToast("基本测算次数已经达到上限，请选择其他测算项目");
                    return;
                }
                showToast("订单数据错误");
                resetBusy();
                return;
            }
            csNoZF = jsonObject.getString("s_m_no");
        }catch(Exception e){
            showToast("订单数据错误");
            resetBusy();
            e.printStackTrace();
            return;
        }
        startRequest(csNoZF);
    }

    private void submitOrder() {
        submitToPay();
    }

    /**
     * Confirm step: code 0 opens the result screen; any other code or a parse failure shows the
     * network dialog instead.
     */
    private void handleConfirmResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int r_code = jsonObject.getInt("r_code");
            if(r_code != 0){
                showNetworkErrorDialog();
            } else {
                openResultByType();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNetworkErrorDialog();
        }
    }

     /**
      * OK closes this screen through resetBusy. Cancel only dismisses the dialog and leaves the
      * selection in place.
      */
     final void showNetworkErrorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(CeSuanItem.this);
        String message = "网络故障，可去“我的测算”板块中查看，如有问题请给平台反馈" +
                "（注明自己的支付账号、电话号码、 大致付费时间）";
        builder.setMessage(message)
               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        resetBusy();
                        dialogInterface.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .create()
                .show();
    }

    private void showToast(String message){
        Toast.makeText(CeSuanItem.this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds the order request from the shared birth data, the selected type and the luck name.
     * HISTORY uses the basic add URL and every other type uses the general one. The answer arrives
     * in onLoaded under request_prepare.
     */
    private void submitToPay(){
        ServerApi api = new ServerApi(this);
        String serviceAdd = api.getAddToCsUrl();
        String data;
        String messageCue;
        if(AnalysisState.selectedType.equals(ChargeType.HISTORY)){
            serviceAdd = api.getAddToBasicCsUrl();
        }
        Log.v("test", "actionToZhiFuServer:" + serviceAdd);
        data = api.buildAddCsParams(
                AnalysisState.birthYear,
                AnalysisState.birthMonth,
                AnalysisState.birthDay,
                AnalysisState.birthHour,
                AnalysisState.birthMinute,
                AnalysisState.sex,
                AnalysisState.zws,
                AnalysisState.selectedType,
                AnalysisState.currentLuckName,
                AnalysisState.userName
        );
        messageCue = "正在加载";
        startLoadWithDialog(request_prepare, serviceAdd, data, messageCue);
    }

    /**
     * Stores the order number in shared state before sending the confirm request. HISTORY again
     * switches to the basic confirm URL, and handleConfirmResponse handles the answer.
     */
    private void confirmMember(String no){
        AnalysisState.csNo = no;
        ServerApi api = new ServerApi(this);
        String serviceAdd = api.getConfirmCsUrl();
        String data;
        String messageCue;
        if(AnalysisState.selectedType.equals(ChargeType.HISTORY)){
            serviceAdd = api.getConfirmBasicCsUrl();
        }
        Log.v("test", "conformMemberZifSuccess:" + serviceAdd);
        data = api.buildConfirmCsParams(no);
        Log.v("test", "conformMemberZifSuccess " + data);

        messageCue = "";
        startLoadWithDialog(request_confirm, serviceAdd, data, messageCue);

    }

    /**
     * A null number stops with a toast and leaves the screen open. Otherwise MonthInfo runs on a
     * new thread with this activity and the number.
     */
    private void startRequest(String no){
        if(no == null){
            showToast("数据错误");//订单号为null
            return;
        }
        MonthInfo mf = new MonthInfo(this, no);
        Thread th = new Thread(mf);
        th.start();


    }

}
