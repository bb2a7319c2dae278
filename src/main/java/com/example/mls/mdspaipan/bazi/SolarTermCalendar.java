/*
 * Builds the 24 solar terms for a year from the nlf library's term table, which it takes from the
 * lunar date of 1 June of that year. Each term's time is copied field by field into a GMT
 * calendar, so its wall-clock fields come out unchanged in the Date.
 */
package com.example.mls.mdspaipan.bazi;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The 24 solar terms from 春分 of a year to 惊蛰 of the next: index k is at solar longitude 15k°, so
 * [1] is 清明, [19] 小寒, [21] 立春 and [23] 惊蛰 of the next year.
 */
public class SolarTermCalendar {
    static final String[] NAMES = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑",
            "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪",
            "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    // The calendar library keys the terms of the following winter with these names.
    static final String[] NEXT_KEYS = {"DONG_ZHI", "XIAO_HAN", "DA_HAN", "LI_CHUN", "YU_SHUI", "JING_ZHE"};

    /**
     * Returns null when the year is outside the calendar's range.
     */
    public List<SolarTermEntry> getTerms(int year) {
        Map<String, Solar> table;
        try {
            table = Solar.fromYmd(year, 6, 1).getLunar().getJieQiTable();
        } catch (Exception e) {
            return null;
        }
        List<SolarTermEntry> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            // Indices 0 to 17 (春分 to 大雪) look up the Chinese names. Indices 18 to 23 (冬至 to 惊蛰)
            // use NEXT_KEYS[0] to [5]; for example, index 21 reads LI_CHUN.
            Solar s = table.get(i < 18 ? NAMES[i] : NEXT_KEYS[i - 18]);
            if (s == null) {
                // One missing term drops the whole list, so callers get either all 24 entries or
                // null.
                return null;
            }
            SolarTermEntry entry = new SolarTermEntry();
            entry.name = NAMES[i];
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // clear also zeroes the milliseconds, which set leaves alone.
            c.clear();
            c.set(s.getYear(), s.getMonth() - 1, s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
            entry.date = c.getTime();
            list.add(entry);
        }
        return list;
    }
}
