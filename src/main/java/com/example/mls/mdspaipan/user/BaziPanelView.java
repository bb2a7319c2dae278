package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.bazi.BaZiChart;
import com.example.mls.mdspaipan.bazi.CalendarConverter;
import com.example.mls.mdspaipan.bazi.DateTime;
import com.example.mls.mdspaipan.bazi.DaylightSaving;
import com.example.mls.mdspaipan.bazi.EquationOfTimeCorrector;
import com.example.mls.mdspaipan.bazi.LunarConverter;
import com.example.mls.mdspaipan.bazi.PaiPanData;

import java.util.Calendar;

/**
 * The chart panel of BzPPShow: the chart of the birth data in GlobalSettings, built with the
 * steps of BzShowForm.computeBirthTime (calendar conversion, 夏令时, 真太阳时, 时辰不详), then the
 * pillars.
 */
public class BaziPanelView {

    final Activity activity;
    boolean built = false;

    public BaziPanelView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the other calendar's date into GlobalSettings (as BzShowForm does) and builds the
     * chart, which writes the pillars into GlobalSettings. The corrected time is kept apart, so
     * the entered time is what a saved chart holds.
     */
    private boolean computeBirthTime() {
        PaiPanData pd;
        if (!GlobalSettings.vibrateEnabled) {
            pd = LunarConverter.fromLunar(GlobalSettings.maxPages,
                    GlobalSettings.minPages, GlobalSettings.listMode, GlobalSettings.loggedIn);
            if (pd == null) {
                return false;
            }
            GlobalSettings.pageIndex = pd.startAge;
            GlobalSettings.pageSize = pd.startMonths;
            GlobalSettings.totalCount = pd.year;
        } else {
            pd = LunarConverter.fromSolar(GlobalSettings.pageIndex, GlobalSettings.pageSize,
                    GlobalSettings.totalCount);
            if (pd == null) {
                return false;
            }
            GlobalSettings.maxPages = pd.month;
            GlobalSettings.minPages = pd.day;
            GlobalSettings.listMode = pd.hour;
            GlobalSettings.loggedIn = pd.hasLeapMonth;
        }
        GlobalSettings.filterText = "" + pd.month;
        GlobalSettings.searchText = pd.yearGanZhi;
        GlobalSettings.keyword = pd.monthGanZhi;

        DateTime dt = new DateTime(GlobalSettings.pageIndex, GlobalSettings.pageSize,
                GlobalSettings.totalCount, GlobalSettings.selectedIndex, GlobalSettings.lastPosition);
        if (GlobalSettings.locked && DaylightSaving.isDaylight(dt)) {
            DateTime corrected = DaylightSaving.correct(dt);
            if (corrected != null) {
                dt = corrected;
            }
        }
        int y = dt.year, m = dt.month, d = dt.day, h = dt.hour, min = dt.minute;

        if (GlobalSettings.dateFilterEnabled) {
            String sDate = y + "-" + m + "-" + d + " " + h + ":" + min + ":" + "01";
            Calendar c;
            if (GlobalSettings.notifyEnabled) {
                c = new EquationOfTimeCorrector().correctTime(GlobalSettings.language, sDate);
            } else {
                c = new CalendarConverter().toCalendar(sDate, GlobalSettings.startDate);
            }
            if (c == null) {
                return false;
            }
            y = c.get(Calendar.YEAR);
            m = c.get(Calendar.MONTH) + 1;
            d = c.get(Calendar.DATE);
            h = c.get(Calendar.HOUR_OF_DAY);
            min = c.get(Calendar.MINUTE);
            if (c.get(Calendar.SECOND) > 30) {
                min++;
            }
        }
        if (GlobalSettings.refreshing) {
            h = 1;
        }

        BaZiChart chart = new BaZiChart(y, m, d, h, min, GlobalSettings.screenHeight);
        chart.applySetting(GlobalSettings.soundEnabled);
        return chart.build();
    }

    /** The panel, or null when the birth data give no chart. */
    public View createView() {
        built = computeBirthTime();
        if (!built) {
            return null;
        }
        LinearLayout panel = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.bazi_panel_view, null);
        ((TextView) panel.findViewById(R.id.bazi_panel_name_tv)).setText(GlobalSettings.account);
        String solar = "阳历" + GlobalSettings.pageIndex + "年" + GlobalSettings.pageSize + "月"
                + GlobalSettings.totalCount + "日";
        solar += GlobalSettings.refreshing ? "，时辰不详"
                : GlobalSettings.selectedIndex + "时" + GlobalSettings.lastPosition + "分";
        ((TextView) panel.findViewById(R.id.bazi_panel_solar_tv)).setText(solar);
        String lunar = "农历" + GlobalSettings.maxPages + (GlobalSettings.loggedIn ? "年闰" : "年")
                + GlobalSettings.searchText + "月" + GlobalSettings.keyword;
        ((TextView) panel.findViewById(R.id.bazi_panel_lunar_tv)).setText(lunar);
        ((TextView) panel.findViewById(R.id.bazi_panel_pillars_tv)).setText(buildSummary());
        return panel;
    }

    /**
     * The chart text handed back as "bz_str": the four pillars and the sex, e.g.
     * "庚午 辛巳 壬子 丙午 男" (the readers take the sex from the last character). Empty when no
     * chart was built.
     */
    public String buildSummary() {
        if (!built) {
            return "";
        }
        String hour = GlobalSettings.refreshing ? "--" : GlobalSettings.hourPillar;
        return GlobalSettings.yearPillar + " " + GlobalSettings.monthPillar + " "
                + GlobalSettings.dayPillar + " " + hour + " " + (GlobalSettings.screenHeight == 1 ? "男" : "女");
    }
}
