/*
 * Plain holder for a date and a time to the minute; month is 1-based, as DaylightSaving passes
 * month - 1 to Calendar.
 */
package com.example.mls.mdspaipan.bazi;

public class DateTime {
    public int year, month, day, hour, minute;

    public DateTime(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
