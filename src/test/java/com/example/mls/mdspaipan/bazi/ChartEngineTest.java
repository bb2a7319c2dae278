/*
 * Checks the chart-building core against charts computed independently with the 6tail lunar
 * library. It covers the pillars, the lunar and solar conversion, the solar-term table, the
 * true-solar-time and daylight-saving corrections, and the luck periods. BaZiChart.build returns
 * only success and leaves the four pillars in static GlobalSettings fields, so every chart call
 * overwrites what the previous one wrote. The helper must call applySetting before build, because
 * the late or early zi choice has to be in place when the pillars are worked out.
 */
package com.example.mls.mdspaipan.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.mls.mdspaipan.user.GlobalSettings;
import com.nlf.calendar.Solar;

import java.util.Calendar;

import org.junit.Test;

/**
 * The chart engine against charts known from outside the code (cn.6tail lunar's EightChar).
 */
public class ChartEngineTest {

    /**
     * Applies the zi setting, fails the test if build returns false, then joins the pillars that
     * build left in GlobalSettings with single spaces in year, month, day, hour order, e.g. "庚午 辛巳
     * 壬午 壬子".
     */
    private static String chart(int y, int m, int d, int h, int min, int sex, boolean lateZi) {
        BaZiChart chart = new BaZiChart(y, m, d, h, min, sex);
        chart.applySetting(lateZi);
        assertTrue(chart.build());
        return GlobalSettings.yearPillar + " " + GlobalSettings.monthPillar + " "
                + GlobalSettings.dayPillar + " " + GlobalSettings.hourPillar;
    }

    @Test
    public void yearAndMonthPillarsChangeAtTheJieNotOnTheFirst() {
        // 立春 2021-02-03 22:58; 芒种 1990-06-06 ~07:00.
        assertTrue(chart(2021, 2, 3, 21, 0, 1, true).startsWith("庚子 己丑"));
        // The same date at 21:00 still gives 庚子 己丑, but 23:30 is after the 22:58 term, so both
        // year and month turn; the boundary is the term's moment, not the calendar date.
        assertTrue(chart(2021, 2, 3, 23, 30, 1, true).startsWith("辛丑 庚寅"));
        assertTrue(chart(1990, 6, 1, 12, 0, 1, true).startsWith("庚午 辛巳"));
        assertTrue(chart(1990, 6, 7, 12, 0, 1, true).startsWith("庚午 壬午"));
    }

    @Test
    public void lateZiKeepsTheDayEarlyZiMovesIt() {
        // The same 23:30 birth: with late zi (true) the day pillar stays 壬午 of 17 May, with early
        // zi it becomes the next day's 癸未, and the hour pillar is 壬子 both ways.
        assertEquals("庚午 辛巳 壬午 壬子", chart(1990, 5, 17, 23, 30, 1, true));
        assertEquals("庚午 辛巳 癸未 壬子", chart(1990, 5, 17, 23, 30, 1, false));
    }

    @Test
    public void lunarAndSolarConvertBothWaysWithLeapMonth() {
        // The leap flag picks between two lunar months numbered 4: in 2020 the leap one gives 1
        // June and the plain one 2 May, while 2021 has no leap fourth month, so the call returns
        // null.
        PaiPanData leap = LunarConverter.fromLunar(2020, 4, 10, true);
        assertEquals("2020-6-1", leap.solarYear + "-" + leap.solarMonth + "-" + leap.solarDay);
        PaiPanData plain = LunarConverter.fromLunar(2020, 4, 10, false);
        assertEquals("2020-5-2", plain.solarYear + "-" + plain.solarMonth + "-" + plain.solarDay);
        assertNull(LunarConverter.fromLunar(2021, 4, 10, true));
        PaiPanData back = LunarConverter.fromSolar(2020, 6, 1);
        assertEquals("2020/4/10 true 四 初十", back.lunarYear + "/" + back.lunarMonth + "/" + back.lunarDay + " "
                + back.leapMonth + " " + back.lunarMonthName + " " + back.lunarDayName);
        // 1990-05-17 is lunar 1990-04-23.
        PaiPanData birth = LunarConverter.fromSolar(1990, 5, 17);
        assertEquals("四 廿三 壬午", birth.lunarMonthName + " " + birth.lunarDayName + " " + birth.dayGanZhi);
        // Days from 21 on take 廿 (as 廿三 above), but day 20 must read 二十.
        assertEquals("二十", LunarConverter.fromLunar(2021, 1, 20, false).lunarDayName);
    }

    @Test
    public void solarTermsRunFromSpringEquinoxAndDaysListAJieMonth() {
        // getTerms(1990) returns exactly 24 entries starting at that year's 春分, so the LICHUN slot
        // holds the 立春 of the following calendar year, 1991-2-4, read through BaZiChart.gmt.
        java.util.List<SolarTermEntry> terms = new SolarTermCalendar().getTerms(1990);
        assertEquals(24, terms.size());
        assertEquals("春分", terms.get(0).name);
        assertEquals("立春", terms.get(BaZiChart.LICHUN).name);
        Calendar c = BaZiChart.gmt(terms.get(BaZiChart.LICHUN).date.getTime());
        assertEquals("1991-2-4", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE));
        // listBetween yields one PaiPanData per day with both ends included: the first is 立夏 on
        // 5/6 and the last is 芒种 on 6/6.
        java.util.List<PaiPanData> days = LunarConverter.listBetween(terms.get(BaZiChart.LIXIA).date.getTime(),
                terms.get(BaZiChart.MANGZHONG).date.getTime());
        assertEquals("5/6 6/6", days.get(0).solarMonth + "/" + days.get(0).solarDay + " "
                + days.get(days.size() - 1).solarMonth + "/" + days.get(days.size() - 1).solarDay);
    }

    @Test
    public void trueSolarTimeCorrectsByCityLongitude() {
        // 乌鲁木齐 87.62°E: -129 min 31 s for longitude, +3 min 34 s equation of time on 17 May.
        Calendar c = new CalendarConverter().toCalendar("1990-5-17 8:30:01", "乌鲁木齐");
        // Traced: 8:30:01 minus 2:09:31 plus 0:03:34 gives 6:24:04, and a city name not in the
        // table gives null instead of a calendar.
        assertEquals("6:24:4", c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
        assertNull(new CalendarConverter().toCalendar("1990-5-17 8:30:01", "无此城"));
        // The 30 October slot is no longer overwritten by 31 October.
        Calendar oct = new EquationOfTimeCorrector().correctTime("120", "2000-10-30 12:00:00");
        assertEquals("12:16:20", oct.get(Calendar.HOUR_OF_DAY) + ":" + oct.get(Calendar.MINUTE) + ":" + oct.get(Calendar.SECOND));
    }

    @Test
    public void daylightSavingTakesOneHourOffInsideChinasPeriods() {
        DateTime t = new DateTime(1990, 5, 17, 8, 30);
        // A time inside the period loses exactly one hour; 01:59 on 15 April 1990 is still outside
        // it, and so is a July 1992 time.
        assertTrue(DaylightSaving.isDaylight(t));
        DateTime s = DaylightSaving.correct(t);
        assertEquals("7:30", s.hour + ":" + s.minute);
        assertFalse(DaylightSaving.isDaylight(new DateTime(1990, 4, 15, 1, 59)));
        assertFalse(DaylightSaving.isDaylight(new DateTime(1992, 7, 1, 12, 0)));
    }

    @Test
    public void luckRunsForwardForYangMaleBackwardForYangFemale() {
        BaZiChart male = new BaZiChart(1990, 5, 17, 8, 30, 1);
        assertTrue(male.build());
        // The expected start year comes from the library, getYun(1) for a man and getYun(0) for a
        // woman, and is compared with element 1 of luckList.
        assertEquals(Solar.fromYmdHms(1990, 5, 17, 8, 30, 0).getLunar().getEightChar().getYun(1).getStartSolar().getYear(),
                male.luckList.get(1).startYear);
        BaZiChart female = new BaZiChart(1990, 5, 17, 8, 30, 0);
        assertTrue(female.build());
        // 庚午 is a yang year, so a woman's luck runs backward from the month pillar 辛巳, making the
        // first period 庚辰; each later period starts ten years after the one before.
        assertEquals("庚辰", female.luckList.get(1).luckGanZhi);
        assertEquals(Solar.fromYmdHms(1990, 5, 17, 8, 30, 0).getLunar().getEightChar().getYun(0).getStartSolar().getYear(),
                female.luckList.get(1).startYear);
        assertEquals(female.luckList.get(1).startYear + 10, female.luckList.get(2).startYear);
        // 小运 starts from the hour pillar 甲辰, backward for her.
        assertEquals("癸卯", female.smallLuckList.get(0).label);
        // 辛未 is a yin year: a man's luck runs backward from 癸巳.
        BaZiChart yinMale = new BaZiChart(1991, 5, 17, 8, 30, 1);
        assertTrue(yinMale.build());
        // Backward from the month pillar 癸巳 gives 壬辰 as the first period.
        assertEquals("壬辰", yinMale.luckList.get(1).luckGanZhi);
    }

    @Test
    public void kuiGangAndShiEDaBaiSpellXuRight() {
        // The pillar strings must use 戌 exactly as written here for both lookups to match.
        assertTrue(new Bazi().isGangPillar("庚戌"));
        assertTrue(new Bazi().isShiEDaBai("戊戌"));
    }
}
