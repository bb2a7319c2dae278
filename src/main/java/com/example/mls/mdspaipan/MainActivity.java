/*
 * The main screen collects birth data through pickers, checkboxes and spinners: name, sex, solar
 * or lunar date, time, options and place. Most widgets write straight into the static
 * GlobalSettings through small listener classes, and onStartClick reads every widget again before
 * opening BzShowForm. The date is kept as the ints selectedYear, selectedMonth and selectedDay,
 * while hour and minute live only as TextView text. onMonthSelected keeps the day and the
 * leap-month box consistent with the month. onCreate starts a membership-sync thread and an
 * update-check thread, and onResume starts a login-check thread every time the screen comes back.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.bazi.BzInputActivity;
import com.example.mls.mdspaipan.bazi.BzReConInput;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.reward.RewardListView;
import com.example.mls.mdspaipan.user.ChartInput;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.StudyMain;
import com.example.mls.mdspaipan.user.UserCollectionListForm;

import java.util.Calendar;

/**
 * 排盘输入 (the main chart-input screen) and the hub that opens the other screens.
 */
public class MainActivity extends Activity {

    /**
     * Bound to the main looper so background threads can hand UI work to it. checkUpdate posts its
     * prompt here, and only what 1008 is handled, with a failure toast.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1008) {
                Toast.makeText(MainActivity.this, "下载更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 年, 月, 日, 时, 分
    CharSequence[] yearOptions, monthOptions, hourOptions, minuteOptions;
    TextView yearText, monthText, dayText, hourText, minuteText;
    /**
     * The chosen date as numbers, read by onStartClick and by the day picker. Hour and minute are
     * kept only as TextView text and parsed when a chart is started.
     */
    int selectedYear, selectedMonth, selectedDay;
    /**
     * Open picker dialogs, kept so the item listeners can dismiss them. Each one is replaced every
     * time its picker opens.
     */
    Dialog yearPopup, monthPopup, dayPopup, hourPopup, minutePopup;

    RadioButton maleRadioButton, solarRadioButton;
    View leapMonthView, realTimeView;
    CheckBox leapCheckBox, longitudeCheckBox;
    EditText nameText, longitudeText, placeText;
    Spinner citySpinner;
    /**
     * City names per province, index-aligned with the provinces array: cities[i] is the i-th
     * province_cities entry split at commas, so an entry "A,B,C" gives three cities.
     */
    String[][] cities;
    /**
     * volatile because the update thread sets it and the tab listener reads it on the main thread.
     */
    volatile boolean updateChecked = false;
    /** Created by a start, not re-created (a rotation): only a start counts as a launch and asks what is new. */
    boolean realStart;
    UpdateChecker updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realStart = savedInstanceState == null;

        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        // Calendar counts months from 0 but the picker counts from 1, so January is stored as 1.
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        yearOptions = ChartInput.numbers(ChartInput.FIRST_YEAR, ChartInput.LAST_YEAR);
        monthOptions = ChartInput.numbers(1, 12);
        hourOptions = ChartInput.numbers(0, 23);
        minuteOptions = ChartInput.numbers(0, 59);

        nameText = (EditText) findViewById(R.id.main_name_et);
        maleRadioButton = (RadioButton) findViewById(R.id.main_male_rb);
        solarRadioButton = (RadioButton) findViewById(R.id.main_solar_rb);
        ((RadioGroup) findViewById(R.id.main_sex_rg)).setOnCheckedChangeListener(new MainActivitySexListener(this));
        ((RadioGroup) findViewById(R.id.main_calendar_rg)).setOnCheckedChangeListener(new MainActivityCalendarListener(this));
        leapMonthView = findViewById(R.id.main_leap_ll);
        leapCheckBox = (CheckBox) findViewById(R.id.main_leap_cb);
        leapCheckBox.setOnCheckedChangeListener(new MainActivityLeapMonthListener(this));

        yearText = (TextView) findViewById(R.id.main_year_tv);
        monthText = (TextView) findViewById(R.id.main_month_tv);
        dayText = (TextView) findViewById(R.id.main_day_tv);
        hourText = (TextView) findViewById(R.id.main_hour_tv);
        minuteText = (TextView) findViewById(R.id.main_minute_tv);
        yearText.setText("" + selectedYear);
        monthText.setText("" + selectedMonth);
        dayText.setText("" + selectedDay);
        // Hour and minute are shown unpadded, e.g. 9:05 shows "9" and "5". onStartClick parses
        // them back with parseInt, so any text put here must be numeric.
        hourText.setText("" + now.get(Calendar.HOUR_OF_DAY));
        minuteText.setText("" + now.get(Calendar.MINUTE));
        yearText.setOnClickListener(new MainActivityYearPickerListener(this));
        monthText.setOnClickListener(new MainActivityMonthPickerListener(this));
        dayText.setOnClickListener(new MainActivityDayPickerListener(this));
        // The returned dialog is kept in hourPopup so the hour item listener can close it. The
        // minute field below works the same way.
        hourText.setOnClickListener(v -> hourPopup = ChartInput.showPicker(this, "时", hourOptions, new MainActivityHourItemListener(this)));
        minuteText.setOnClickListener(v -> minutePopup = ChartInput.showPicker(this, "分", minuteOptions, new MainActivityMinuteItemListener(this)));

        ((CompoundButton) findViewById(R.id.main_unknown_time_cb)).setOnCheckedChangeListener(new MainActivityUnknownTimeListener(this));
        ((CompoundButton) findViewById(R.id.main_zaowan_cb)).setOnCheckedChangeListener(new MainActivityZaowanListener(this));
        ((CompoundButton) findViewById(R.id.main_summer_cb)).setOnCheckedChangeListener(new MainActivitySummerTimeListener(this));
        ((CompoundButton) findViewById(R.id.main_mono_cb)).setOnCheckedChangeListener(new MainActivityMonoListener(this));
        ((CompoundButton) findViewById(R.id.main_shishen_cb)).setOnCheckedChangeListener(new MainActivityShishenListener(this));
        ((CompoundButton) findViewById(R.id.main_real_time_cb)).setOnCheckedChangeListener(new MainActivityRealTimeListener(this));
        realTimeView = findViewById(R.id.main_real_time_ll);
        longitudeCheckBox = (CheckBox) findViewById(R.id.main_longitude_cb);
        longitudeCheckBox.setOnCheckedChangeListener(new MainActivityLongitudeListener(this));
        longitudeText = (EditText) findViewById(R.id.main_longitude_et);
        placeText = (EditText) findViewById(R.id.main_place_et);

        // provinces and province_cities must have the same length and order. Otherwise
        // cities[position] names the wrong province's cities or goes out of range.
        String[] provinces = getResources().getStringArray(R.array.provinces);
        String[] cityLists = getResources().getStringArray(R.array.province_cities);
        cities = new String[cityLists.length][];
        for (int i = 0; i < cityLists.length; i++) {
            cities[i] = cityLists[i].split(",");
        }
        Spinner provinceSpinner = (Spinner) findViewById(R.id.main_province_sp);
        citySpinner = (Spinner) findViewById(R.id.main_city_sp);
        provinceSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, provinces));
        provinceSpinner.setOnItemSelectedListener(new MainActivityProvinceSelectListener(this));
        citySpinner.setOnItemSelectedListener(new MainActivityCitySelectListener(this));
        // Fills the city spinner for the first province at once, and sets GlobalSettings.city to
        // that province's first city before any selection event arrives.
        onProvinceSelected(0);

        Spinner tabSpinner = (Spinner) findViewById(R.id.main_tab_sp);
        tabSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.main_tabs)));
        tabSpinner.setOnItemSelectedListener(new MainActivityTabSelectListener(this));

        findViewById(R.id.main_start_btn).setOnClickListener(new MainStartClickListener(this));
        findViewById(R.id.main_user_tv).setOnClickListener(new MainUserClickListener(this));
        findViewById(R.id.main_settings_tv).setOnClickListener(new MainSettingsClickListener(this));
        findViewById(R.id.main_study_tv).setOnClickListener(new MainStudyClickListener(this));
        findViewById(R.id.main_history_tv).setOnClickListener(new MainHistoryClickListener(this));
        findViewById(R.id.main_share_tv).setOnClickListener(new MainShareClickListener(this));
        findViewById(R.id.main_help_tv).setOnClickListener(new MainHelpClickListener(this));
        // One listener instance serves all three menu rows.
        MainMenuClickListener menuListener = new MainMenuClickListener(this);
        findViewById(R.id.main_bm_show_collection_ll).setOnClickListener(menuListener);
        findViewById(R.id.main_bm_show_share_ll).setOnClickListener(menuListener);
        findViewById(R.id.main_bm_show_answer_ll).setOnClickListener(menuListener);

        // The screen opens on the state held in GlobalSettings.
        maleRadioButton.setChecked(GlobalSettings.sex == 1);
        ((RadioButton) findViewById(R.id.main_female_rb)).setChecked(GlobalSettings.sex != 1);
        solarRadioButton.setChecked(GlobalSettings.solarInput);
        ((RadioButton) findViewById(R.id.main_lunar_rb)).setChecked(!GlobalSettings.solarInput);
        leapMonthView.setVisibility(GlobalSettings.solarInput ? View.GONE : View.VISIBLE);
        // The true-solar-time panel starts hidden. The real-time listener shows it when its box is
        // checked.
        hideRealTimeOptions();

        // The update listener is installed before the check thread starts, because the thread may
        // post a prompt at once. The two threads run with no ordering between them.
        updateChecker = new UpdateChecker(this);
        updateChecker.setUpdateListener(new UpdateDeclinedFinisher(this));
        new SyncDataThread(this).start();
        new MainActivityUpdateCheckThread(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the login is checked
        // again after returning from any screen opened from here.
        new MainActivityLoginCheckThread(this).start();
    }

    void showYearPicker() {
        yearPopup = ChartInput.showPicker(this, "年", yearOptions, new MainActivityYearItemListener(this));
    }

    void showMonthPicker() {
        monthPopup = ChartInput.showPicker(this, "月", monthOptions, new MainActivityMonthItemListener(this));
    }

    /**
     * The day list is built from the current year, month, calendar and leap flag, so its length
     * matches that month.
     */
    void showDayPicker() {
        dayPopup = ChartInput.showPicker(this, "日", getDayOptions(selectedYear, selectedMonth, GlobalSettings.solarInput,
                GlobalSettings.leapMonth), new MainActivityDayItemListener(this));
    }

    /** The days of the given month. */
    String[] getDayOptions(int year, int month, boolean solar, boolean leap) {
        return ChartInput.dayItems(year, month, solar, leap);
    }

    /** Called after the month changed: the lunar leap-month box and the day follow it. */
    void onMonthSelected() {
        // In lunar mode refreshLeapMonth itself ends with keepDayInMonth, so the day is clamped on
        // both branches.
        if (!GlobalSettings.solarInput) {
            refreshLeapMonth();
        } else {
            keepDayInMonth();
        }
    }

    /** The leap-month box is offered only when the lunar year has that month as its leap month. */
    void refreshLeapMonth() {
        // When the month has no leap month, the box is unchecked before it is disabled. Unchecking
        // fires MainActivityLeapMonthListener, which clears GlobalSettings.leapMonth, so
        // keepDayInMonth then counts the days of the ordinary month.
        boolean hasLeap = ChartInput.hasLeapMonth(selectedYear, selectedMonth);
        if (!hasLeap) {
            leapCheckBox.setChecked(false);
        }
        leapCheckBox.setEnabled(hasLeap);
        keepDayInMonth();
    }

    private void keepDayInMonth() {
        // The day count is the length of the day list, so the clamp assumes one entry per day.
        int count = getDayOptions(selectedYear, selectedMonth, GlobalSettings.solarInput, GlobalSettings.leapMonth).length;
        // Example: if the list has 28 entries and day 31 was chosen, selectedDay and the day field
        // both become 28. A day within range is left alone.
        if (selectedDay > count) {
            selectedDay = count;
            dayText.setText("" + selectedDay);
        }
    }

    void onProvinceSelected(int position) {
        // A new adapter is built for each province, and position must index cities.
        citySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cities[position]));
        GlobalSettings.city = cities[position][0];
    }

    void onCitySelected(int position) {
        // The cast holds because the adapter was built from a String array.
        GlobalSettings.city = (String) citySpinner.getItemAtPosition(position);
    }

    boolean isUpdateChecked() {
        return updateChecked;
    }

    void selectTab(int position) {
        // Position 0 and any position above 2 open nothing.
        if (position == 1) {
            startActivity(new Intent(this, BzInputActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(this, BzReConInput.class));
        }
    }

    void showRealTimeOptions() {
        realTimeView.setVisibility(View.VISIBLE);
        // Unchecking the longitude box fires MainActivityLongitudeListener, which clears the
        // longitude and place fields each time the panel opens. No change event fires if the box
        // was already unchecked.
        longitudeCheckBox.setChecked(false);
    }

    void hideRealTimeOptions() {
        realTimeView.setVisibility(View.GONE);
    }

    /** The login kept on the device. */
    void checkLogin() {
        SessionManager.checkLogin(this);
    }

    /** The membership kept on the device; a real start is counted as a launch for the trial and asks what is new on the server. */
    void syncData() {
        // The membership check runs on every creation. The launch count and the new-content query
        // run only on a real start, so a rotation is not counted as another launch.
        MemberAuth.checkMemberState(this);
        if (realStart) {
            MemberAuth.recordLaunch(this);
            SessionManager.queryNewContent(this);
        }
    }

    /** Asks the server for a newer version and offers it. */
    void checkUpdate() {
        // Runs on the update thread, and the prompt is posted to the main thread because it shows
        // UI. updateChecked is set whether or not an update was found, so the tabs unlock either
        // way, unless checkUpdateInfo throws.
        if (updateChecker.checkUpdateInfo()) {
            handler.post(updateChecker::promptUpdate);
        }
        updateChecked = true;
    }

    /** Writes the entered birth data and the options its widgets show into GlobalSettings, where the chart reads them. */
    void onStartClick() {
        // Every widget is read again here, so GlobalSettings matches what is shown even for a
        // widget whose listener never fired.
        GlobalSettings.sex = maleRadioButton.isChecked() ? 1 : 0;
        GlobalSettings.solarInput = solarRadioButton.isChecked();
        GlobalSettings.leapMonth = leapCheckBox.isChecked();
        GlobalSettings.hourUnknown = ((CompoundButton) findViewById(R.id.main_unknown_time_cb)).isChecked();
        GlobalSettings.zaowanZi = ((CompoundButton) findViewById(R.id.main_zaowan_cb)).isChecked();
        GlobalSettings.summerTime = ((CompoundButton) findViewById(R.id.main_summer_cb)).isChecked();
        GlobalSettings.trueSolarTime = ((CompoundButton) findViewById(R.id.main_real_time_cb)).isChecked();
        GlobalSettings.trueSolarByLongitude = longitudeCheckBox.isChecked();
        GlobalSettings.userName = nameText.getText().toString().trim();
        // Only the chosen calendar's fields are written. The other calendar's year, month and day
        // keep their earlier values.
        if (GlobalSettings.solarInput) {
            GlobalSettings.solarYear = selectedYear;
            GlobalSettings.solarMonth = selectedMonth;
            GlobalSettings.solarDay = selectedDay;
        } else {
            GlobalSettings.lunarYear = selectedYear;
            GlobalSettings.lunarMonth = selectedMonth;
            GlobalSettings.lunarDay = selectedDay;
        }
        // parseInt throws if the hour or minute text is not a number.
        GlobalSettings.hour = Integer.parseInt(hourText.getText().toString().trim());
        GlobalSettings.minute = Integer.parseInt(minuteText.getText().toString().trim());
        GlobalSettings.longitude = longitudeText.getText().toString().trim();
        GlobalSettings.birthPlace = placeText.getText().toString().trim();
        // These fields are reset for a new chart typed in here, as opposed to one opened from the
        // collection.
        GlobalSettings.fromCollection = false;
        GlobalSettings.nameChanged = 0;
        GlobalSettings.viewMode = 0;
        startActivity(new Intent(this, BzShowForm.class));
    }

    void openCollection() {
        startActivity(new Intent(this, UserCollectionListForm.class));
    }

    void onUserClick() {
        startActivity(new Intent(this, SelfOpForm.class));
    }

    void onSettingsClick() {
        startActivity(new Intent(this, MainPopActivity.class));
    }

    void onStudyClick() {
        startActivity(new Intent(this, StudyMain.class));
    }

    void onHistoryClick() {
        // History opens the same list screen as the collection.
        openCollection();
    }

    void onShareClick() {
        startActivity(new Intent(this, RewardListView.class));
    }

    void onHelpClick() {
        startActivity(new Intent(this, TkNote.class));
    }
}
