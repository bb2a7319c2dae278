/*
 * Tells whether a reading falls inside one of China's summer-time periods and, when it does, moves
 * it back one hour. isDaylight packs month, day and hour into one comparable number through key
 * and checks that number against the row of PERIODS for the reading's year. correct then does the
 * one-hour shift with calendar arithmetic, so month and year roll over properly.
 */
package com.example.mls.mdspaipan.bazi;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * China's daylight saving time, 1986-1991: clocks one hour ahead from 2:00 of the start day to
 * 2:00 (daylight time) of the end day.
 */
public class DaylightSaving {
    // year, start month, start day, end month, end day
    static final int[][] PERIODS = {
            {1986, 5, 4, 9, 14}, {1987, 4, 12, 9, 13}, {1988, 4, 17, 9, 11},
            {1989, 4, 16, 9, 17}, {1990, 4, 15, 9, 16}, {1991, 4, 14, 9, 15}};

    public static boolean isDaylight(DateTime t) {
        for (int[] p : PERIODS) {
            if (p[0] == t.year) {
                int v = key(t.month, t.day, t.hour);
                // The start is included and the end excluded, both at hour 2. A year with no row
                // skips this and falls through to false.
                return v >= key(p[1], p[2], 2) && v < key(p[3], p[4], 2);
            }
        }
        return false;
    }

    /**
     * The standard time of a daylight-time reading: one hour earlier.
     */
    public static DateTime correct(DateTime t) {
        // GMT has no clock changes, so taking off an hour never skips or repeats one: 1990-06-01
        // 00:20 becomes 1990-05-31 23:20.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute);
        c.add(Calendar.HOUR_OF_DAY, -1);
        return new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Keeps readings within one year in order and ignores minutes: 4 May at 2:00 packs to 50402
     * and 14 September at 2:00 packs to 91402.
     */
    private static int key(int month, int day, int hour) {
        return (month * 100 + day) * 100 + hour;
    }
}
