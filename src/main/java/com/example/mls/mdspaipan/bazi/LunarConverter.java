/*
 * Converts between Gregorian and Chinese lunar dates with the nlf calendar library and packs each
 * result into a PaiPanData record. Both directions go through toData, which reads the library's
 * Lunar and its matching Solar. listBetween walks a span of days and calls fromSolar once for each
 * day.
 */
package com.example.mls.mdspaipan.bazi;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Lunar/solar conversion. The PaiPanData record holds the solar and the lunar date, leapMonth, the
 * lunar month and day names as CgShowView spells them (lunarMonthName, lunarDayName) and the day
 * pillar (dayGanZhi).
 */
public class LunarConverter {
    /**
     * Spellings of lunar months 1 to 12, in order.
     */
    static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * Returns null when the lunar date does not exist (e.g. a leap month the year lacks).
     */
    public static PaiPanData fromLunar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        try {
            // The library takes a leap month as a negative number, so leap month 4 is passed as
            // -4. Any exception the library throws becomes the null return.
            return toData(Lunar.fromYmd(lunarYear, leap ? -lunarMonth : lunarMonth, lunarDay));
        } catch (Exception e) {
            return null;
        }
    }

    public static PaiPanData fromSolar(int year, int month, int day) {
        // There is no try here, so an invalid solar date lets the library's exception reach the
        // caller.
        return toData(Solar.fromYmd(year, month, day).getLunar());
    }

    public static PaiPanData solarToLunar(int year, int month, int day) {
        return fromSolar(year, month, day);
    }

    /**
     * One record per day from the day of startMs to the day of endMs, both included. The GMT
     * fields of both times are read as wall-clock dates.
     */
    public static List<PaiPanData> listBetween(long startMs, long endMs) {
        // A reversed range returns null, not an empty list.
        if (startMs > endMs) {
            return null;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(startMs);
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        end.setTimeInMillis(endMs);
        List<PaiPanData> list = new ArrayList<>();
        // The loop compares the year first and then the day of the year, so the walk crosses year
        // ends: 31 Dec 2000 to 1 Jan 2001 gives two records.
        while (c.get(Calendar.YEAR) < end.get(Calendar.YEAR) || (c.get(Calendar.YEAR) == end.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) <= end.get(Calendar.DAY_OF_YEAR))) {
            list.add(fromSolar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            // Adding a day in GMT keeps the time of day fixed, so no date is skipped or repeated.
            c.add(Calendar.DATE, 1);
        }
        return list;
    }

    private static PaiPanData toData(Lunar lunar) {
        Solar solar = lunar.getSolar();
        PaiPanData pd = new PaiPanData();
        pd.solarYear = solar.getYear();
        pd.solarMonth = solar.getMonth();
        pd.solarDay = solar.getDay();
        pd.lunarYear = lunar.getYear();
        // The month is stored as a positive number, and the leap flag the library carries in the
        // sign is kept separately.
        pd.lunarMonth = Math.abs(lunar.getMonth());
        pd.lunarDay = lunar.getDay();
        pd.leapMonth = lunar.getMonth() < 0;
        // Both name tables are indexed by the lunar value minus one: month 1 maps to 正 and day 30
        // to 三十.
        pd.lunarMonthName = MONTH_NAMES[pd.lunarMonth - 1];
        pd.lunarDayName = DAY_NAMES[pd.lunarDay - 1];
        pd.dayGanZhi = lunar.getDayInGanZhi();
        return pd;
    }
}
