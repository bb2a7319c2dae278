/*
 * Builds the chart panel from GlobalSettings, along with the pillar line used as chart text.
 * createView must run first: it records in built whether BzShowForm.buildBirthChart returned a
 * chart, and buildSummary returns an empty string until a build has succeeded.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.bazi.BzShowForm;

/**
 * The chart panel of BzPPShow: the chart of the birth data in GlobalSettings, built by
 * BzShowForm.buildBirthChart (calendar conversion, 夏令时, 真太阳时, 时辰不详), then the pillars.
 */
public class BaziPanelView {

    final Activity activity;
    boolean built = false;

    public BaziPanelView(Activity activity) {
        this.activity = activity;
    }

    /** The panel, or null when the birth data give no chart. */
    public View createView() {
        // built is reset on every call, so a later failed build also empties buildSummary.
        built = BzShowForm.buildBirthChart() != null;
        if (!built) {
            return null;
        }
        // Inflated with a null parent, so the caller attaches the panel itself.
        LinearLayout panel = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.bazi_panel_view, null);
        ((TextView) panel.findViewById(R.id.bazi_panel_name_tv)).setText(GlobalSettings.userName);
        String solar = "阳历" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月"
                + GlobalSettings.solarDay + "日";
        // Example: "阳历1990年5月6日14时5分", or "阳历1990年5月6日，时辰不详" when the hour is unknown.
        solar += GlobalSettings.hourUnknown ? "，时辰不详"
                : GlobalSettings.hour + "时" + GlobalSettings.minute + "分";
        ((TextView) panel.findViewById(R.id.bazi_panel_solar_tv)).setText(solar);
        String lunar = "农历" + GlobalSettings.lunarYear + (GlobalSettings.leapMonth ? "年闰" : "年")
                + GlobalSettings.lunarMonthName + "月" + GlobalSettings.lunarDayName;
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
        // An unknown hour shows as "--" in the hour slot, e.g. "庚午 辛巳 壬子 -- 女"; any sex other than
        // 1 gives 女.
        String hour = GlobalSettings.hourUnknown ? "--" : GlobalSettings.hourPillar;
        return GlobalSettings.yearPillar + " " + GlobalSettings.monthPillar + " "
                + GlobalSettings.dayPillar + " " + hour + " " + (GlobalSettings.sex == 1 ? "男" : "女");
    }
}
