package com.example.mls.mdspaipan.user;

/**
 * 当前命盘与选项 (the chart being entered or shown, and its options), shared by every screen.
 */
public class GlobalSettings {
    /** 姓名 */
    public static String account = "";
    /** 阳历 年/月/日 */
    public static int pageIndex, pageSize, totalCount;
    /** 时, 分 */
    public static int selectedIndex, lastPosition;
    /** 农历 年/月/日 */
    public static int maxPages, minPages, listMode;
    /** 性别: 1 男, 0 女 */
    public static int screenHeight = 1;
    /** 阳历输入 */
    public static boolean vibrateEnabled = true;
    /** 闰月 */
    public static boolean loggedIn;
    /** 真太阳时 */
    public static boolean dateFilterEnabled;
    /** 早晚子时 */
    public static boolean soundEnabled;
    /** 夏令时 */
    public static boolean locked;
    /** 时辰不详 */
    public static boolean refreshing;
    /** 黑白排盘 */
    public static boolean initialized;
    /** 十神排盘 */
    public static boolean autoLogin;
    /** 真太阳时按经度 */
    public static boolean notifyEnabled;
    /** 已登录 */
    public static boolean solarMode;
    /** 从收藏打开 */
    public static boolean debugMode;
    /** 真太阳时城市, 出生地, 经度 */
    public static String startDate = "", endDate = "", language = "";
    /** 四柱 */
    public static String yearPillar = "", monthPillar = "", dayPillar = "", hourPillar = "";
    /** 日干 */
    public static String yearStem = "";
    public static String token = "", searchText = "", keyword = "", filterText = "";
    /** 收藏序号, 姓名已改, 显示方式 */
    public static int baseYear, baseMonth, screenWidth, fontSize;
    /** 校正后的出生时间 */
    public static int birthYear, birthMonth, birthDay, birthHour, birthMinute;
}
