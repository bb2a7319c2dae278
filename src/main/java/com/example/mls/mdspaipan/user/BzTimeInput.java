/*
 * Collects birth data and returns the chart text to the screen that started it. The picked year,
 * month and day live in fields, and the hour and minute only in their text views. The toggles and
 * spinners write straight into the static GlobalSettings. submitInput copies the date into the
 * solar or lunar fields, starts BzPPShow for a result, and onActivityResult passes the chart text
 * upward.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 八字输入: the birth data of a chart, for a screen that starts it for a result (RewardInput,
 * PracticeInput). It fills GlobalSettings, previews the chart in BzPPShow and returns result 3
 * with "bz_str".
 */
public class BzTimeInput extends Activity {

    /**
     * Request code for the BzPPShow preview; onActivityResult ignores results that carry any other
     * code.
     */
    final int ppRequestCode = 1;

    /**
     * The date being entered, read as solar or lunar at submit time depending on
     * GlobalSettings.solarInput; it starts as today's solar date.
     */
    int year, month, day;
    String[] yearItems, monthItems, timeItems, minuteItems;
    /**
     * Spinner entries for the true solar time: index 0 is the no-city entry and the rest are
     * cities, so positions match selectCity.
     */
    String[] cityItems;
    TextView yearTv, monthTv, dayTv, timeTv, minuteTv;
    /**
     * Each show call stores the dialog returned by ChartInput.showPicker here, replacing the
     * previous one.
     */
    Dialog yearDialog, monthDialog, dayDialog, timeDialog, minuteDialog;
    /** the male radio, the solar radio, and the panel of the lunar-only options */
    View maleButton, solarButton, optionLayout;
    CheckBox leapBox;
    EditText nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bz_time_input);

        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: May comes back as 4 and is stored as 5.
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        yearItems = ChartInput.numbers(ChartInput.FIRST_YEAR, ChartInput.LAST_YEAR);
        monthItems = ChartInput.numbers(1, 12);
        timeItems = ChartInput.numbers(0, 23);
        minuteItems = ChartInput.numbers(0, 59);

        nameEt = (EditText) findViewById(R.id.bz_time_input_name_et);
        maleButton = findViewById(R.id.bz_time_input_male_rb);
        solarButton = findViewById(R.id.bz_time_input_solar_rb);
        optionLayout = findViewById(R.id.bz_time_input_leap_ll);
        leapBox = (CheckBox) findViewById(R.id.bz_time_input_leap_cb);
        CheckBox zaoBox = (CheckBox) findViewById(R.id.bz_time_input_zao_cb);
        CheckBox summerBox = (CheckBox) findViewById(R.id.bz_time_input_summer_cb);
        yearTv = (TextView) findViewById(R.id.bz_time_input_year_tv);
        monthTv = (TextView) findViewById(R.id.bz_time_input_month_tv);
        dayTv = (TextView) findViewById(R.id.bz_time_input_day_tv);
        timeTv = (TextView) findViewById(R.id.bz_time_input_time_tv);
        minuteTv = (TextView) findViewById(R.id.bz_time_input_option_tv);
        yearTv.setText("" + year);
        monthTv.setText("" + month);
        dayTv.setText("" + day);
        // Hour and minute are not kept in fields; these text views are their only store until
        // submitInput parses them.
        timeTv.setText("" + now.get(Calendar.HOUR_OF_DAY));
        minuteTv.setText("" + now.get(Calendar.MINUTE));

        // The screen opens on the state held in GlobalSettings, as MainActivity does.
        ((RadioButton) maleButton).setChecked(GlobalSettings.sex == 1);
        ((RadioButton) findViewById(R.id.bz_time_input_female_rb)).setChecked(GlobalSettings.sex != 1);
        ((RadioButton) solarButton).setChecked(GlobalSettings.solarInput);
        ((RadioButton) findViewById(R.id.bz_time_input_lunar_rb)).setChecked(!GlobalSettings.solarInput);
        // The radios and boxes are all set before their listeners are attached further down, so
        // loading the stored state calls no listener.
        optionLayout.setVisibility(GlobalSettings.solarInput ? View.GONE : View.VISIBLE);
        leapBox.setChecked(GlobalSettings.leapMonth);
        zaoBox.setChecked(GlobalSettings.zaowanZi);
        summerBox.setChecked(GlobalSettings.summerTime);
        // Only lunar input needs this at open. Today's solar date is always valid as a solar date,
        // but read as lunar the day may exceed that month's day count and is lowered, and the leap
        // box must match this year and month.
        if (!GlobalSettings.solarInput) {
            refreshOptions();
        }

        ((RadioGroup) findViewById(R.id.bz_time_input_sex_rg)).setOnCheckedChangeListener(new TimeInputSexCheckListener(this));
        ((RadioGroup) findViewById(R.id.bz_time_input_calendar_rg)).setOnCheckedChangeListener(new TimeInputCalendarCheckListener(this));
        leapBox.setOnCheckedChangeListener(new LeapMonthToggleListener(this));
        zaoBox.setOnCheckedChangeListener(new ZaowanZiToggleListener(this));
        summerBox.setOnCheckedChangeListener(new SummerTimeToggleListener(this));

        yearTv.setOnClickListener(new BzTimeInputYearClickListener(this));
        monthTv.setOnClickListener(new BzTimeInputMonthClickListener(this));
        dayTv.setOnClickListener(new BzTimeInputDayClickListener(this));
        timeTv.setOnClickListener(new BzTimeInputTimeClickListener(this));
        minuteTv.setOnClickListener(new BzTimeInputMinuteClickListener(this));
        findViewById(R.id.bz_time_input_submit_ll).setOnClickListener(new BzTimeInputSubmitClickListener(this));
        findViewById(R.id.bz_time_input_title_back_iv).setOnClickListener(new TimeInputCloseClickListener(this));

        // 时辰: known or unknown
        Spinner stateSpinner = (Spinner) findViewById(R.id.bz_time_input_state_sp);
        stateSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"时辰已知", "时辰不详"}));
        // Android spinners report their initial selection to the listener once laid out, so the
        // state listener also runs at open with this same position.
        stateSpinner.setSelection(GlobalSettings.hourUnknown ? 1 : 0);
        stateSpinner.setOnItemSelectedListener(new BzTimeInputStateListener(this));

        // 真太阳时: none, or the city it is reckoned for
        ArrayList<String> cities = new ArrayList<>();
        // This entry sits at position 0, which selectCity treats as no true solar time.
        cities.add("不用真太阳时");
        for (String list : getResources().getStringArray(R.array.province_cities)) {
            // Each array string is a comma-separated list, and all are flattened in order, so
            // "A,B" followed by "C" become positions 1, 2 and 3.
            for (String city : list.split(",")) {
                cities.add(city);
            }
        }
        cityItems = cities.toArray(new String[0]);
        Spinner citySpinner = (Spinner) findViewById(R.id.bz_time_input_city_sp);
        citySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cityItems));
        // No stored city is selected here, so the spinner opens on position 0 and reports that
        // position to its listener after layout.
        citySpinner.setOnItemSelectedListener(new TimeInputCitySelectListener(this));
    }

    final void showYearDialog() {
        yearDialog = ChartInput.showPicker(this, "年", yearItems, new BzTimeInputYearSelectListener(this));
    }

    final void showMonthDialog() {
        monthDialog = ChartInput.showPicker(this, "月", monthItems, new BzTimeInputMonthSelectListener(this));
    }

    final void showDayDialog() {
        // The day list is rebuilt each time the dialog opens, because its length depends on the
        // year, month, calendar and leap flag.
        dayDialog = ChartInput.showPicker(this, "日", getDayItems(year, month, GlobalSettings.solarInput, GlobalSettings.leapMonth),
                new DaySelectListener(this));
    }

    final void showTimeDialog() {
        timeDialog = ChartInput.showPicker(this, "时", timeItems, new BzTimeInputTimeSelectListener(this));
    }

    final void showMinuteDialog() {
        minuteDialog = ChartInput.showPicker(this, "分", minuteItems, new BzTimeInputMinuteSelectListener(this));
    }

    /**
     * showDayDialog and keepDayInMonth both take the day list from here, so the picker and the
     * clamp always agree on the count.
     */
    String[] getDayItems(int year, int month, boolean solar, boolean leap) {
        return ChartInput.dayItems(year, month, solar, leap);
    }

    /** After the year or month changed: the leap-month box (lunar input) and the day follow it. */
    final void refreshDays() {
        // refreshOptions also ends in keepDayInMonth, so both branches clamp the day.
        if (!GlobalSettings.solarInput) {
            refreshOptions();
        } else {
            keepDayInMonth();
        }
    }

    /** The leap-month box is offered only when the lunar year has that month as its leap month. */
    final void refreshOptions() {
        boolean hasLeap = ChartInput.hasLeapMonth(year, month);
        // The box is unchecked before it is disabled, so it is never left both checked and
        // disabled.
        if (!hasLeap) {
            leapBox.setChecked(false);
        }
        leapBox.setEnabled(hasLeap);
        keepDayInMonth();
    }

    private void keepDayInMonth() {
        int count = getDayItems(year, month, GlobalSettings.solarInput, GlobalSettings.leapMonth).length;
        // The day is only ever lowered: 31 with a 30-entry list becomes 30, while a valid day is
        // left alone and its text needs no update.
        if (day > count) {
            day = count;
            dayTv.setText("" + day);
        }
    }

    /** 时辰不详 (position 1) or known */
    final void setTimeState(int position) {
        // Any position other than 1, including 0, marks the hour as known.
        GlobalSettings.hourUnknown = position == 1;
    }

    /** The city of the true solar time; position 0 is none. */
    final void selectCity(int position) {
        GlobalSettings.trueSolarTime = position > 0;
        // Any choice from this spinner clears trueSolarByLongitude, whatever the position.
        GlobalSettings.trueSolarByLongitude = false;
        // cityItems is the spinner's own array, so the position indexes it directly; position 0
        // leaves the city empty.
        GlobalSettings.city = position > 0 ? cityItems[position] : "";
    }

    /** The title's back icon. */
    final void close() {
        finish();
    }

    /** Writes the entered birth data into GlobalSettings and previews the chart. */
    final void submitInput() {
        // The name is trimmed and may be empty; no check is made here.
        GlobalSettings.userName = nameEt.getText().toString().trim();
        // Only the active calendar's fields are written; the other calendar's fields keep their
        // earlier values.
        if (GlobalSettings.solarInput) {
            GlobalSettings.solarYear = year;
            GlobalSettings.solarMonth = month;
            GlobalSettings.solarDay = day;
        } else {
            GlobalSettings.lunarYear = year;
            GlobalSettings.lunarMonth = month;
            GlobalSettings.lunarDay = day;
        }
        // Integer.parseInt throws NumberFormatException on text that is not a whole number; the
        // hour is stored even when 时辰不详 is selected.
        GlobalSettings.hour = Integer.parseInt(timeTv.getText().toString().trim());
        GlobalSettings.minute = Integer.parseInt(minuteTv.getText().toString().trim());
        // Cleared before BzPPShow starts, so the preview finds it false in GlobalSettings.
        GlobalSettings.fromCollection = false;
        startActivityForResult(new Intent(this, BzPPShow.class), ppRequestCode);
    }

    /** BzPPShow answers 2 with the chart text; it is handed on as result 3. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview, another result code or missing data leaves this screen open with
        // nothing changed.
        if (requestCode != ppRequestCode || resultCode != 2 || data == null) {
            return;
        }
        String bzStr = data.getStringExtra("bz_str");
        // An empty chart text, which BaziPanelView.buildSummary returns when no chart was built,
        // counts as bad input, and the screen stays open for correction.
        if (bzStr == null || bzStr.length() == 0) {
            new AlertDialog.Builder(this).setMessage("输入数据有误")
                    .setPositiveButton("确定", new DialogNoOpListener(this)).show();
            return;
        }
        // A fresh Intent carries only bz_str, so the caller receives result 3 only with a
        // non-empty chart text.
        Intent intent = new Intent();
        intent.putExtra("bz_str", bzStr);
        setResult(3, intent);
        finish();
    }
}
