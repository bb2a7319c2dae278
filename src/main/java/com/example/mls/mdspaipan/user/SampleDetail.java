/*
 * Plain data holder with no methods, whose package-level fields are read and written directly:
 * thirteen strings, eleven ints for flags and date parts, and one long.
 */
package com.example.mls.mdspaipan.user;

/**
 * One shared case as SampleShow reads it from the server. The strings start empty, so an unread
 * field still has a length.
 */
class SampleDetail {
    String userId = "";
    String name = "";
    String lunarBirthday = "";
    String realCity = "";
    String family = "";
    String education = "";
    String profession = "";
    String marriage = "";
    String rich = "";
    String luck = "";
    String liuYear = "";
    String other = "";
    String analysis = "";
    /**
     * Numbers start at 0, so an int that was never set cannot be told apart from a real 0.
     */
    int sex;
    int solarYear;
    int solarMonth;
    int solarDay;
    int solarHour;
    int solarMinute;
    int yangli;
    int realTime;
    int monthRun;
    int zaowanTime;
    int summerTime;
    long shareTime;
}
