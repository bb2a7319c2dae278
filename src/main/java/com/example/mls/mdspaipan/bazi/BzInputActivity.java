/*
 * Lets the user pick the ten stems and twelve branches for the year, month, day and hour pillars
 * with eight spinners, then combines them and opens the next screen. onCreate fills two shared
 * adapters, binds each spinner to a listener object, and wires the back and run buttons. The
 * selections are stored in eight string fields through setStem and setBranch. showResult joins
 * each stem with its branch, writes the four pillars into static GlobalSettings fields, and starts
 * ShowWuXingActivity.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

public class BzInputActivity extends Activity {

    /**
     * Every pillar starts as 甲 plus 子, so any spinner the user never changes still contributes 甲
     * or 子, and an untouched pillar becomes 甲子.
     */
    String yearGan = "甲";
    String monthGan = "甲";
    String dayGan = "甲";
    String hourGan = "甲";
    String yearZhi = "子";
    String monthZhi = "子";
    String dayZhi = "子";
    String hourZhi = "子";

    /**
     * Spinner positions index these arrays, so their order must match the order of the adapter
     * items added in initAdapters; reordering one without the other would store a different name
     * than the one shown.
     */
    String[] stemNames = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    String[] branchNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * One adapter of each kind is shared by all four spinners of that kind; each spinner still
     * keeps its own selected position.
     */
    ArrayAdapter<String> stemAdapter = null;
    ArrayAdapter<String> branchAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz_input_ly);

        // The adapters must be built before the spinners are bound, otherwise setAdapter would
        // receive null.
        initAdapters();
        bindStemSpinners();
        bindBranchSpinners();

        ImageView backBtn = (ImageView) findViewById(R.id.about_title_back_iv);
        backBtn.setOnClickListener(new BackClickListener(this));

        Button runBtn = (Button) findViewById(R.id.sz_input_run_btn);
        runBtn.setOnClickListener(new RunClickListener(this));
    }

    private void initAdapters() {
        stemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        branchAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

        // Same order as stemNames, so position 0 is 甲 and position 9 is 癸.
        stemAdapter.add("甲");
        stemAdapter.add("乙");
        stemAdapter.add("丙");
        stemAdapter.add("丁");
        stemAdapter.add("戊");
        stemAdapter.add("己");
        stemAdapter.add("庚");
        stemAdapter.add("辛");
        stemAdapter.add("壬");
        stemAdapter.add("癸");

        // Same order as branchNames, so position 0 is 子 and position 11 is 亥.
        branchAdapter.add("子");
        branchAdapter.add("丑");
        branchAdapter.add("寅");
        branchAdapter.add("卯");
        branchAdapter.add("辰");
        branchAdapter.add("巳");
        branchAdapter.add("午");
        branchAdapter.add("未");
        branchAdapter.add("申");
        branchAdapter.add("酉");
        branchAdapter.add("戌");
        branchAdapter.add("亥");

        stemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void bindStemSpinners() {
        Spinner yearGanSpinner = (Spinner) findViewById(R.id.sz_input_yearzhu_yeargan_spn);
        yearGanSpinner.setAdapter(stemAdapter);
        yearGanSpinner.setOnItemSelectedListener(new YearGanSelectedListener(this));

        Spinner monthGanSpinner = (Spinner) findViewById(R.id.sz_input_monthzhu_monthgan_spn);
        monthGanSpinner.setAdapter(stemAdapter);
        monthGanSpinner.setOnItemSelectedListener(new MonthGanSelectedListener(this));

        Spinner dayGanSpinner = (Spinner) findViewById(R.id.sz_input_dayzhu_daygan_spn);
        dayGanSpinner.setAdapter(stemAdapter);
        dayGanSpinner.setOnItemSelectedListener(new DayGanSelectedListener(this));

        Spinner hourGanSpinner = (Spinner) findViewById(R.id.sz_input_timezhu_timegan_spn);
        hourGanSpinner.setAdapter(stemAdapter);
        hourGanSpinner.setOnItemSelectedListener(new TimeGanSelectedListener(this));
    }

    private void bindBranchSpinners() {
        Spinner yearZhiSpinner = (Spinner) findViewById(R.id.sz_input_yearzhu_yearzhi_spn);
        yearZhiSpinner.setAdapter(branchAdapter);
        yearZhiSpinner.setOnItemSelectedListener(new YearZhiSelectedListener(this));

        Spinner monthZhiSpinner = (Spinner) findViewById(R.id.sz_input_monthzhu_monthzhi_spn);
        monthZhiSpinner.setAdapter(branchAdapter);
        monthZhiSpinner.setOnItemSelectedListener(new MonthZhiSelectedListener(this));

        Spinner dayZhiSpinner = (Spinner) findViewById(R.id.sz_input_dayzhu_dayzhi_spn);
        dayZhiSpinner.setAdapter(branchAdapter);
        dayZhiSpinner.setOnItemSelectedListener(new DayZhiSelectedListener(this));

        Spinner hourZhiSpinner = (Spinner) findViewById(R.id.sz_input_timezhu_timezhi_spn);
        hourZhiSpinner.setAdapter(branchAdapter);
        hourZhiSpinner.setOnItemSelectedListener(new TimeZhiSelectedListener(this));
    }

    /**
     * idx picks the pillar (0 year, 1 month, 2 day, 3 hour) and pos is the spinner position in
     * stemNames; for example pos 2 with idx 1 sets monthGan to 丙. Any other idx changes nothing,
     * and a pos outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    final void setStem(int pos, int idx) {
        if (idx == 0) yearGan = stemNames[pos];
        if (idx == 1) monthGan = stemNames[pos];
        if (idx == 2) dayGan = stemNames[pos];
        if (idx == 3) hourGan = stemNames[pos];
    }

    /**
     * Same idx mapping as setStem, with pos valid from 0 to 11 in branchNames; for example pos 11
     * with idx 3 sets hourZhi to 亥.
     */
    final void setBranch(int pos, int idx) {
        if (idx == 0) yearZhi = branchNames[pos];
        if (idx == 1) monthZhi = branchNames[pos];
        if (idx == 2) dayZhi = branchNames[pos];
        if (idx == 3) hourZhi = branchNames[pos];
    }

    final void showResult() {
        // Each pillar is stem followed by branch, for example 丙 and 寅 give 丙寅; all four are
        // written before the next screen starts.
        GlobalSettings.yearPillar = yearGan + yearZhi;
        GlobalSettings.monthPillar = monthGan + monthZhi;
        GlobalSettings.dayPillar = dayGan + dayZhi;
        GlobalSettings.hourPillar = hourGan + hourZhi;

        // No extras are attached, so the pillars reach the next screen only through the static
        // GlobalSettings fields.
        Intent intent = new Intent(BzInputActivity.this, ShowWuXingActivity.class);
        startActivity(intent);
    }
}
