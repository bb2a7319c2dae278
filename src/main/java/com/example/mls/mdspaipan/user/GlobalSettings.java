/*
 * Holds the current chart input and display options as static fields, so every screen reads and
 * writes one shared copy, with no locking. Values last only as long as the process. They start at
 * the defaults shown: sex 1, solar input on, strings empty, and every other number 0 and every
 * other flag false.
 */
package com.example.mls.mdspaipan.user;

/**
 * 当前命盘与选项 (the chart being entered or shown, and its options), shared by every screen.
 */
public class GlobalSettings {
    /** 姓名 */
    public static String userName = "";
    /** 阳历 年/月/日 */
    public static int solarYear, solarMonth, solarDay;
    /** 时, 分 */
    public static int hour, minute;
    /** 农历 年/月/日 */
    public static int lunarYear, lunarMonth, lunarDay;
    /** 性别: 1 男, 0 女 */
    public static int sex = 1;
    /** 阳历输入 */
    public static boolean solarInput = true;
    /** 闰月 */
    public static boolean leapMonth;
    /** 真太阳时 */
    public static boolean trueSolarTime;
    /** 早晚子时 */
    public static boolean zaowanZi;
    /** 夏令时 */
    public static boolean summerTime;
    /** 时辰不详 */
    public static boolean hourUnknown;
    /** 黑白排盘 */
    public static boolean blackWhite;
    /** 十神排盘 */
    public static boolean tenGodChart;
    /** 真太阳时按经度 */
    public static boolean trueSolarByLongitude;
    /** 已登录 */
    public static boolean loggedIn;
    /** 从收藏打开 */
    public static boolean fromCollection;
    /** 真太阳时城市, 出生地, 经度 */
    public static String city = "", birthPlace = "", longitude = "";
    /** 四柱 */
    public static String yearPillar = "", monthPillar = "", dayPillar = "", hourPillar = "";
    /** 日干 */
    public static String dayStem = "";
    /**
     * Names kept as text next to the numeric date fields; they start empty, not null.
     */
    public static String birthJieName = "", lunarMonthName = "", lunarDayName = "", lunarYearText = "";
    /** 收藏序号, 姓名已改, 显示方式 */
    public static int collectionIndex, nameChanged, viewMode, popupViewType;
    /** 校正后的出生时间 */
    public static int birthYear, birthMonth, birthDay, birthHour, birthMinute;
}
