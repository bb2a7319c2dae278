/*
 * Computes a birth chart from wall-clock fields in build(). It finds the jie terms around the
 * birth moment, derives the four pillars from them and from a day count, then fills 胎元/命宫/身宫, the
 * 神煞 strings, the 大运 and 小运 lists, and the current flow year and month. The constructor only
 * stores the input and samples the current time, so the getters that read luck lists or jie fields
 * are meaningful only after build() has returned true. All moments are wall-clock fields encoded
 * as GMT milliseconds, which turns day and minute arithmetic into plain subtraction.
 */
package com.example.mls.mdspaipan.bazi;

import com.example.mls.mdspaipan.user.GlobalSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The chart for a solar birth time (Beijing wall clock): the four pillars, 胎元/命宫/身宫, 神煞,
 * 大运 with their flow years, and 小运. build() writes the pillars, the day stem (dayStem) and the
 * birth jie (birthJieName) into GlobalSettings.
 */
public class BaZiChart {
    // Indices of the jie terms in a SolarTermCalendar list.
    public static final int QINGMING = 1, LIXIA = 3, MANGZHONG = 5, XIAOSHU = 7, LIQIU = 9, BAILU = 11,
            HANLU = 13, LIDONG = 15, DAXUE = 17, XIAOHAN = 19, LICHUN = 21, JINGZHE = 23;
    /**
     * Number of 大运 after the first, pre-luck entry, so luckList holds 11 entries after build().
     */
    static final int LUCK_COUNT = 10;
    /**
     * One day in milliseconds; this is exact here because GMT-encoded moments have no daylight
     * shifts.
     */
    static final long DAY_MS = 24L * 3600 * 1000;

    public String taiYuan = "", mingGong = "", shenGong = "";
    public String yearShensa = "", monthShensa = "", dayShensa = "", timeShensa = "";
    public String birthJieName = "";
    public List<DecadeLuck> luckList = new ArrayList<>();
    public List<StatItem> smallLuckList = new ArrayList<>();
    public List<StatItem> extraItems = new ArrayList<>();
    // now: solar day, solar month, hour, minute
    public int targetDay, targetMonth, targetHour, targetMinute;

    int year, month, day, hour, minute, sex;
    boolean lateZi = false;
    long birthMs, luckStartMs, nowMs;
    SolarTermEntry birthJie, luckJie;
    /**
     * Set at the end of build() from nowMs: the 干支 year and its jie month.
     */
    int flowYear, flowMonthIndex;

    public BaZiChart(int year, int month, int day, int hour, int minute, int sex) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.sex = sex;
        // Read in the device's default zone, then re-encoded as wall clock so it compares directly
        // with birthMs.
        Calendar now = Calendar.getInstance();
        targetDay = now.get(Calendar.DAY_OF_MONTH);
        targetMonth = now.get(Calendar.MONTH) + 1;
        targetHour = now.get(Calendar.HOUR_OF_DAY);
        targetMinute = now.get(Calendar.MINUTE);
        nowMs = wallClock(now.get(Calendar.YEAR), targetMonth, targetDay, targetHour, targetMinute);
    }

    /**
     * lateZi true: 23:00-24:00 keeps the day pillar of its date (晚子时); false: it belongs to the
     * next day. The hour stem comes from the next day's 子 hour either way.
     */
    public void applySetting(boolean lateZi) {
        this.lateZi = lateZi;
    }

    public boolean build() {
        // Day is checked against 31 only. The year is left to jiesAround, whose null result also
        // makes build() return false.
        if (month < 1 || month > 12 || day < 1 || day > 31 || hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            return false;
        }
        birthMs = wallClock(year, month, day, hour, minute);
        List<SolarTermEntry> jies = jiesAround(year);
        if (jies == null) {
            return false;
        }
        // A birth exactly at a jie moment counts as after it, because jieBefore uses <= and
        // jieAfter uses >.
        birthJie = jieBefore(jies, birthMs);
        SolarTermEntry nextJie = jieAfter(jies, birthMs);
        if (birthJie == null || nextJie == null) {
            return false;
        }
        int gzYear = ganZhiYear(birthMs);
        // E.g. gzYear 1984 gives mod60(1980) = 0, the first JIAZI_SIXTY entry.
        String yearPillar = Bazi.JIAZI_SIXTY[mod60(gzYear - 4)];
        int order = termOrder(birthJie.name);
        // order - 1 indexes the year's month group, so the 立春 month takes entry 0.
        String monthPillar = Bazi.getYinGroupByStem(yearPillar)[order - 1];
        int dayIndex = dayIndexOf(birthMs);
        // E.g. 23:30 on a date with index 10 gives day index 11 when lateZi is false.
        if (hour == 23 && !lateZi) {
            dayIndex++;
        }
        String dayPillar = Bazi.JIAZI_SIXTY[mod60(dayIndex)];
        // Given the unshifted birth date, because hourPillarOf adds its own day at hour 23; this
        // keeps the hour stem the same in both lateZi modes.
        String hourPillar = hourPillarOf(Bazi.JIAZI_SIXTY[mod60(dayIndexOf(birthMs))], hour);

        // These fields are written before the Bazi calls below, and the 神煞 getters take no chart
        // arguments of their own.
        GlobalSettings.yearPillar = yearPillar;
        GlobalSettings.monthPillar = monthPillar;
        GlobalSettings.dayPillar = dayPillar;
        GlobalSettings.hourPillar = hourPillar;
        GlobalSettings.dayStem = dayPillar.substring(0, 1);
        GlobalSettings.birthJieName = birthJie.name;
        birthJieName = birthJie.name;

        Bazi bazi = new Bazi();
        String hourBranch = hourPillar.substring(1, 2);
        int monthOrder = Bazi.getBranchOrderFromYin(monthPillar.substring(1, 2));
        taiYuan = bazi.getShiftedPillar(monthPillar);
        mingGong = bazi.getMingGongPillar(monthOrder, hourBranch, yearPillar.substring(0, 1));
        shenGong = bazi.getShenGongPillar(monthOrder, hourBranch, yearPillar.substring(0, 1));
        yearShensa = bazi.getYearStars();
        monthShensa = bazi.getMonthStars();
        dayShensa = bazi.getDayStars();
        timeShensa = bazi.getHourStars();

        // 阳男阴女 run forward to the next jie, the others backward to the birth jie; three days
        // of that span count one year, six hours one month, twelve minutes one day.
        boolean forward = isForward(yearPillar, sex);
        // Whole minutes between the birth and the chosen jie. E.g. 10000 minutes gives 2 years
        // (10000 / 4320), 3 months (1360 / 360) and 23 days (280 / 12).
        long spanMinutes = (forward ? nextJie.date.getTime() - birthMs : birthMs - birthJie.date.getTime()) / 60000;
        // The offset is added field by field on a GMT calendar, so Calendar handles months of
        // unequal length.
        Calendar start = gmt(birthMs);
        start.add(Calendar.YEAR, (int) (spanMinutes / 4320));
        start.add(Calendar.MONTH, (int) (spanMinutes % 4320 / 360));
        start.add(Calendar.DATE, (int) (spanMinutes % 360 / 12));
        luckStartMs = start.getTimeInMillis();
        int luckStartYear = start.get(Calendar.YEAR);
        // Terms are reloaded for the luck start year, which can be years after the birth year.
        List<SolarTermEntry> luckJies = jiesAround(luckStartYear);
        if (luckJies == null) {
            return false;
        }
        luckJie = jieBefore(luckJies, luckStartMs);

        luckList.clear();
        // Entry 0 is the pre-luck period under the month pillar. It holds flow years from the
        // birth 干支 year to the year before the luck start, and none when both years are the same.
        DecadeLuck first = new DecadeLuck();
        first.luckGanZhi = monthPillar;
        first.startYear = gzYear;
        addFlowYears(first, gzYear, luckStartYear - gzYear);
        luckList.add(first);
        int monthIndex = Bazi.getJiaziIndex(monthPillar);
        for (int i = 1; i <= LUCK_COUNT; i++) {
            DecadeLuck luck = new DecadeLuck();
            // Each decade moves one step along the sixty cycle from the month pillar, forward or
            // backward; e.g. index 0 stepping backward gives mod60(-1) = 59.
            luck.luckGanZhi = Bazi.JIAZI_SIXTY[mod60(monthIndex + (forward ? i : -i))];
            // Decade i starts 10 * (i - 1) years after the luck start year and lists ten flow
            // years.
            luck.startYear = luckStartYear + 10 * (i - 1);
            addFlowYears(luck, luck.startYear, 10);
            luckList.add(luck);
        }

        // 小运 from the hour pillar, one a year (虚岁) until the first 大运, at most 12.
        smallLuckList.clear();
        int hourIndex = Bazi.getJiaziIndex(hourPillar);
        // Clamped to 1..12: a luck start 3 years after the birth 干支 year gives 3 entries, and one
        // in the same year still gives 1.
        int ages = Math.max(1, Math.min(12, luckStartYear - gzYear));
        for (int age = 1; age <= ages; age++) {
            StatItem item = new StatItem();
            item.count = age;
            item.label = Bazi.JIAZI_SIXTY[mod60(hourIndex + (forward ? age : -age))];
            smallLuckList.add(item);
        }

        flowYear = ganZhiYear(nowMs);
        List<SolarTermEntry> nowJies = jiesAround(gmt(nowMs).get(Calendar.YEAR));
        // Falls back to month 1 only when the current terms cannot be loaded.
        flowMonthIndex = nowJies == null ? 1 : termOrder(jieBefore(nowJies, nowMs).name);
        return true;
    }

    static boolean isForward(String yearPillar, int sex) {
        // True when a 阳 year stem meets sex 1, or when a non-阳 stem meets any other sex value.
        return Bazi.getStemPolarity(yearPillar.substring(0, 1)).equals("阳") == (sex == 1);
    }

    /**
     * Days from the birth jie to the birth day, 0 on the jie day.
     */
    public int getBirthDayOffset() {
        // Counts calendar-day boundaries, so 23:59 on the jie day still gives 0. Needs a
        // successful build().
        return daysBetween(birthJie.date.getTime(), birthMs);
    }

    /**
     * Days from the jie before the luck start to the luck start, 0 on the jie day.
     */
    public int getLuckDayOffset() {
        // Needs build(), because luckJie is null before it runs.
        return daysBetween(luckJie.date.getTime(), luckStartMs);
    }

    /**
     * The stem pair of the year the luck changes in, e.g. "甲己".
     */
    public String getLuckYears() {
        // Uses the 干支 year of the luck start moment, not its calendar year, so a start before 立春
        // takes the previous year's stem.
        return Bazi.getStemPair(Bazi.JIAZI_SIXTY[mod60(ganZhiYear(luckStartMs) - 4)].substring(0, 1));
    }

    /**
     * The jie before the luck start.
     */
    public String getLuckJie() {
        return luckJie.name;
    }

    public int getLuckCount() {
        return luckList.size();
    }

    public DecadeLuck getLuckAt(int index) {
        // Out-of-range indexes, including the -1 from getCurrentLuckIndex, give null instead of
        // throwing.
        if (index < 0 || index >= luckList.size()) {
            return null;
        }
        return luckList.get(index);
    }

    /**
     * The luck whose flow years hold the current 干支 year, -1 if none.
     */
    public int getCurrentLuckIndex() {
        // Flow years do not repeat across entries, so the first match is the only one. Years
        // outside the range from the birth 干支 year to luck start + 99 give -1.
        for (int i = 0; i < luckList.size(); i++) {
            for (FlowYear fy : luckList.get(i).flowYears) {
                if (fy.year == flowYear) {
                    return i;
                }
            }
        }
        return -1;
    }

    public DecadeLuck getCurrentLuck() {
        return getLuckAt(getCurrentLuckIndex());
    }

    public String getCurrentLuckName() {
        DecadeLuck luck = getCurrentLuck();
        return luck == null ? null : luck.luckGanZhi;
    }

    public int getCurrentYear() {
        return flowYear;
    }

    /**
     * The current 干支 year (January before 立春 belongs to the year before).
     */
    public int getFlowYear() {
        return flowYear;
    }

    /**
     * The current jie month, 1 (寅) to 12 (丑).
     */
    public int getFlowMonthIndex() {
        return flowMonthIndex;
    }

    /**
     * The hour pillar of a day at a clock time; 23:00 takes the next day's 子 hour.
     */
    public String getHourPillar(String dayGanZhi, int hour, int minute) {
        // minute is not used; only the hour picks the branch.
        return hourPillarOf(dayGanZhi, hour);
    }

    static String hourPillarOf(String dayGanZhi, int hour) {
        String stemDay = dayGanZhi;
        // At 23:00 the stem group comes from the next day in the cycle; e.g. a day at index 59
        // uses index 0.
        if (hour == 23) {
            stemDay = Bazi.JIAZI_SIXTY[mod60(Bazi.getJiaziIndex(dayGanZhi) + 1)];
        }
        // Two-hour slots starting at 23: hour 0 maps to 0, hours 1 and 2 to 1, hour 22 to 11, and
        // hour 23 wraps to 0.
        return Bazi.getZiGroupByStem(stemDay)[((hour + 1) / 2) % 12];
    }

    private void addFlowYears(DecadeLuck luck, int from, int count) {
        for (int k = 0; k < count; k++) {
            FlowYear fy = new FlowYear();
            fy.year = from + k;
            fy.ganZhi = Bazi.JIAZI_SIXTY[mod60(fy.year - 4)];
            luck.flowYears.add(fy);
        }
    }

    /**
     * The 干支 year of a moment: the calendar year, less one before that year's 立春.
     */
    static int ganZhiYear(long ms) {
        int y = gmt(ms).get(Calendar.YEAR);
        // The previous year's list holds this year's 立春 at LICHUN. If the terms cannot be loaded,
        // the calendar year is returned unchanged.
        List<SolarTermEntry> terms = new SolarTermCalendar().getTerms(y - 1);
        if (terms != null && ms < terms.get(LICHUN).date.getTime()) {
            return y - 1;
        }
        return y;
    }

    /**
     * The jie terms from 清明 of year-1 to 惊蛰 of year+1, in time order.
     */
    static List<SolarTermEntry> jiesAround(int year) {
        SolarTermCalendar calendar = new SolarTermCalendar();
        List<SolarTermEntry> before = calendar.getTerms(year - 1);
        List<SolarTermEntry> current = calendar.getTerms(year);
        if (before == null || current == null) {
            return null;
        }
        List<SolarTermEntry> jies = new ArrayList<>();
        // Odd indexes are the jie from QINGMING to JINGZHE, so 12 come from each year, 24 in all.
        for (int i = QINGMING; i < 24; i += 2) {
            jies.add(before.get(i));
        }
        for (int i = QINGMING; i < 24; i += 2) {
            jies.add(current.get(i));
        }
        return jies;
    }

    static SolarTermEntry jieBefore(List<SolarTermEntry> jies, long ms) {
        SolarTermEntry found = null;
        for (SolarTermEntry e : jies) {
            // Relies on time order, so the last entry not after ms wins; the result is null when
            // every entry is later.
            if (e.date.getTime() <= ms) {
                found = e;
            }
        }
        return found;
    }

    static SolarTermEntry jieAfter(List<SolarTermEntry> jies, long ms) {
        for (SolarTermEntry e : jies) {
            // The first entry strictly after ms, or null when there is none.
            if (e.date.getTime() > ms) {
                return e;
            }
        }
        return null;
    }

    /**
     * 1 for 立春 to 12 for 小寒 (Bazi.SOLAR_TERMS order).
     */
    static int termOrder(String jie) {
        for (int i = 0; i < Bazi.SOLAR_TERMS.length; i++) {
            if (Bazi.SOLAR_TERMS[i].equals(jie)) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * The sixty-cycle index of the date of a moment: 1900-01-31 is 甲辰 (40).
     */
    static int dayIndexOf(long ms) {
        long base = wallClock(1900, 1, 31, 0, 0);
        // floorDiv keeps days before the base date right: 1900-01-30 gives -1 + 40 = 39.
        return (int) Math.floorDiv(ms - base, DAY_MS) + 40;
    }

    static int daysBetween(long fromMs, long toMs) {
        // Compares epoch day numbers, so two times on the same day give 0, and 00:01 after 23:59
        // on the day before gives 1.
        return (int) (Math.floorDiv(toMs, DAY_MS) - Math.floorDiv(fromMs, DAY_MS));
    }

    static int mod60(int n) {
        // Always 0..59, even for negative n: -1 gives 59.
        return ((n % 60) + 60) % 60;
    }

    /**
     * Wall-clock time as the GMT fields of a millisecond value.
     */
    static long wallClock(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() zeroes seconds and milliseconds, so equal fields always give equal values.
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTimeInMillis();
    }

    static Calendar gmt(long ms) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(ms);
        return c;
    }
}
