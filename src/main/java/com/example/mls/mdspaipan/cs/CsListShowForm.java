/*
 * Lists the user's past analysis records and reopens one when tapped, building on
 * BaseListActivity's load, parse and item-view hooks. setupPage sends the user's mobile number as
 * u_id to the record-list URL. parseList turns the r_page array into CsRecord objects, and
 * createItemView draws each one as a row. onItemClick writes the record into AnalysisState and
 * opens the result screen for its type.
 */
package com.example.mls.mdspaipan.cs;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.bazi.LunarConverter;
import com.example.mls.mdspaipan.bazi.PaiPanData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsListShowForm  extends BaseListActivity {

    @Override
    protected void setupPage() {
        // The list is initialised and the request parameters are set before loadUrl is called.
        setTitleText("测算列表");
        initList();
        setRequestParams("u_id=" + SessionManager.getMobile());
        loadUrl(apiClient.getQueryCsListUrl());
    }

    @Override
    protected void onItemClick(Object obj, int position) {
        CsRecord item = (CsRecord)obj;
        // A missing or empty type would match no branch, so it is rejected with a toast before any
        // shared state changes.
        if(item.lxType == null || item.lxType.length() < 1) {
            Toast.makeText(CsListShowForm.this, "数据解析错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // Marks the shared state as coming from a saved record. These flags are set for every
        // non-empty type, even one that matches no branch below.
        AnalysisState.fromHistory = true;
        AnalysisState.historyId = item.csId;

        // Only HISTORY copies the record's birth data, name and order number into shared state;
        // the other types set only the mode before opening their screen.
        if(item.lxType.equals(ChargeType.HISTORY)){
            AnalysisState.mode = "old";
            AnalysisState.birthYear = item.birthYear;
            AnalysisState.birthMonth = item.birthMonth;
            AnalysisState.birthDay = item.birthDay;
            AnalysisState.birthHour = item.birthHour;
            AnalysisState.birthMinute = item.birthMinute;
            AnalysisState.sex = item.sex;
            AnalysisState.zws = item.zws;
            AnalysisState.userName = item.userName;
            AnalysisState.csNo = item.csNo;
            Intent intent = new Intent(CsListShowForm.this, AnalysizeShowForm.class);
            startActivity(intent);
        }
        if(item.lxType.equals(ChargeType.RECENT2)){
            AnalysisState.mode = "old";
            Intent intent = new Intent(CsListShowForm.this, ShowTwoYear.class);
            CsListShowForm.this.startActivity(intent);
        }
        if(item.lxType.equals(ChargeType.CAI)) {
            AnalysisState.mode = "old";
            Intent intent = new Intent(CsListShowForm.this, ShowOneLuck.class);
            CsListShowForm.this.startActivity(intent);
        }

        if(item.lxType.equals(ChargeType.MARRIAGE)) {
            AnalysisState.mode = "old";
            Intent intent = new Intent(CsListShowForm.this, ShowRecentMarriage.class);
            CsListShowForm.this.startActivity(intent);
        }
    }

    @Override
    protected ArrayList<Object> parseList(String result) {
        ArrayList<Object> list = new ArrayList<Object>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            int r_code = jsonObject.getInt("r_code");
            // A non-zero code goes to SessionManager.handleLoginCode and null is returned. A parse
            // error also returns null, so a partly read page is never returned.
            if(r_code != 0){
                SessionManager.handleLoginCode(r_code, this);
                return null;
            }
            JSONArray ja = jsonObject.getJSONArray("r_page");

            for(int i=0; i < ja.length(); i++){
                JSONObject info = (JSONObject)ja.get(i);
                CsRecord item = new CsRecord();
                item.csId = info.getInt("cs_id");
                item.birthYear = info.getInt("b_year");
                item.birthMonth = info.getInt("b_month");
                item.birthDay = info.getInt("b_day");
                item.birthHour = info.getInt("b_hour");
                item.birthMinute = info.getInt("b_minite");
                item.sex = info.getInt("b_sex");
                item.zws = info.getInt("b_zws");
                item.lxType = info.getString("cs_lx");
                item.csNo = info.getString("cs_no");
                item.csTime = info.getLong("cs_time");
                item.userName = info.getString("u_name");
                // A JSON null name (read as "null") or an empty name is shown as "无名".
                if(item.userName != null && (item.userName.equals("null") || item.userName.length() < 1)){
                    item.userName = "无名";
                }
                list.add(item);
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }

        return list;
    }

    @Override
    protected View createItemView(Object obj, int position) {
        LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.cs_item, null);
        TextView cs_item_name_tv = (TextView)layout.findViewById(R.id.cs_item_name_tv);
        TextView cs_item_bz_info_tv = (TextView)layout.findViewById(R.id.cs_item_bz_info_tv);
        TextView cs_item_lx_name_tv = (TextView)layout.findViewById(R.id.cs_item_lx_name_tv);
        TextView cs_item_time_tv = (TextView)layout.findViewById(R.id.cs_item_time_tv);

        CsRecord item = (CsRecord)obj;
        // Row text holds the solar date and hour, then the lunar date converted from the same
        // solar date; the minute is not shown.
        String bzInfo = "阳历 " + item.birthYear + "年" + item.birthMonth
                + "月" + item.birthDay + "日";
        bzInfo += ":" + item.birthHour + "时";
        PaiPanData pp = LunarConverter.solarToLunar(item.birthYear, item.birthMonth, item.birthDay);
        String lunarInfo = " (农历 " + pp.lunarYear + "年" + pp.lunarMonth + "月" + pp.lunarDay + ")";
        bzInfo += lunarInfo;

        String csName = item.userName;
        // Names longer than 10 characters keep their first 9 plus "...", so a 12-character name
        // shows as 9 characters and "...". A name of exactly 10 characters is shown whole.
        if(csName == null || csName.length() < 1){
            csName = "无名";
        }else{
            if(csName.length() > 10){
                csName = csName.substring(0, 9) + "...";
            }
        }
        cs_item_name_tv.setText(csName);
        cs_item_bz_info_tv.setText(bzInfo);
        cs_item_bz_info_tv.setText(bzInfo);
        cs_item_lx_name_tv.setText(ChargeType.getTypeName(item.lxType));

        // csTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        Date dt = new Date(item.csTime);
        java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = df.format(dt);

        cs_item_time_tv.setText(time + "");
        return layout;
    }


}
