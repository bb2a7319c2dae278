/*
 * Drives the chart tool screens under Robolectric: manual four-pillar input leading to the
 * five-element scores, month periods built from the preceding year's terms, and the bone weight
 * shown from the pillars and lunar names. These screens read their input from static
 * GlobalSettings fields, so each test sets those fields before it builds the activity.
 */
package com.example.mls.mdspaipan.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cg.CgShowView;
import com.example.mls.mdspaipan.user.GlobalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChartToolsTest {

    @Test
    public void fourPillarsInputShowsFiveElementScores() {
        BzInputActivity input = Robolectric.buildActivity(BzInputActivity.class).setup().get();
        // 庚午 辛巳 壬午 甲辰
        int[][] picks = {{R.id.sz_input_yearzhu_yeargan_spn, 6}, {R.id.sz_input_yearzhu_yearzhi_spn, 6},
                {R.id.sz_input_monthzhu_monthgan_spn, 7}, {R.id.sz_input_monthzhu_monthzhi_spn, 5},
                {R.id.sz_input_dayzhu_daygan_spn, 8}, {R.id.sz_input_dayzhu_dayzhi_spn, 6},
                {R.id.sz_input_timezhu_timegan_spn, 0}, {R.id.sz_input_timezhu_timezhi_spn, 4}};
        for (int[] pick : picks) {
            ((Spinner) input.findViewById(pick[0])).setSelection(pick[1]);
            // Selections are delivered through the main looper; idling after each pick lets its
            // listener run before the next spinner is changed.
            ShadowLooper.idleMainLooper();
        }
        input.findViewById(R.id.sz_input_run_btn).performClick();
        // The run button both writes the four pillars into GlobalSettings and starts the scores
        // screen; the same intent is reused to build that screen.
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(ShowWuXingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("庚午辛巳壬午甲辰", GlobalSettings.yearPillar + GlobalSettings.monthPillar
                + GlobalSettings.dayPillar + GlobalSettings.hourPillar);

        ShowWuXingActivity show = Robolectric.buildActivity(ShowWuXingActivity.class, next).setup().get();
        String scores = ((TextView) show.findViewById(R.id.show_bz_fx_wx_strength_tv)).getText().toString();
        for (String element : new String[]{"木", "火", "土", "金", "水"}) {
            // Only checks that each of the five element labels is shown followed by " : ", not the
            // score values.
            assertTrue(scores, scores.contains(element + " : "));
        }
    }

    @Test
    public void flowMonthBuildsTheYearsTermsWhenOnlyThePrecedingYearsAreThere() {
        FlowYear year = new FlowYear();
        year.year = 1990;
        // Only the preceding year's terms are set, so computeItems has to produce 1990's terms
        // itself before it can list month 4.
        year.beforeYearJieQiList = new SolarTermCalendar().getTerms(1989);
        MonthPeriod month = new MonthPeriod();
        month.month = 4;
        assertTrue(month.computeItems(year));
        // 立夏 1990-05-06 to 芒种 1990-06-06.
        assertEquals("5/6 6/6", month.items.get(0).solarMonth + "/" + month.items.get(0).solarDay + " "
                + month.items.get(month.items.size() - 1).solarMonth + "/" + month.items.get(month.items.size() - 1).solarDay);
    }

    @Test
    public void boneWeightOfAKnownChart() {
        // 1990-05-17 辰时 = 庚午年 (9钱) 四月 (9钱) 廿三 (8钱) 辰时 (9钱): 3两5钱.
        GlobalSettings.yearPillar = "庚午";
        GlobalSettings.hourPillar = "甲辰";
        GlobalSettings.lunarMonthName = LunarConverter.fromSolar(1990, 5, 17).lunarMonthName;
        GlobalSettings.lunarDayName = LunarConverter.fromSolar(1990, 5, 17).lunarDayName;
        GlobalSettings.sex = 1;
        CgShowView view = Robolectric.buildActivity(CgShowView.class).setup().get();
        assertEquals("骨重：3.5两", ((TextView) view.findViewById(R.id.cg_show_view_gz_tv)).getText().toString());
        // A 乙卯 year weighs 8钱: with the same month, day and hour, 3两4钱.
        GlobalSettings.yearPillar = "乙卯";
        // The view is built again so it reads the changed year: 8+9+8+9 = 34钱 = 3.4两.
        view = Robolectric.buildActivity(CgShowView.class).setup().get();
        assertEquals("骨重：3.4两", ((TextView) view.findViewById(R.id.cg_show_view_gz_tv)).getText().toString());
    }
}
