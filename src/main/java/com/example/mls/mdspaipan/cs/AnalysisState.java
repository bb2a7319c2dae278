/*
 * Static fields shared between the chart screens and the reading screens, so any activity can read
 * or change them without passing intents. AnalysizeShowForm reads the birth fields, sex and zws to
 * build a purchase request. For a saved reading it reads fromHistory with historyId instead.
 */
package com.example.mls.mdspaipan.cs;

/**
 * The reading being ordered or reopened: birth data from the chart, the current luck, and the
 * order's own state (type, mode "gm" new purchase / "old" from the list, order number).
 */
public class AnalysisState {
    public static int birthYear, birthMonth, birthDay, birthHour, birthMinute;
    public static int sex, zws;
    public static String userName = "";
    /** The current 大运 that BzShowForm sets; CeSuanItem sends it as the order's cs_luck. */
    public static String currentLuckName = "";
    public static int currentLuckYear, daYunStartYear;
    public static boolean hideHistory;

    public static String selectedType = "";
    public static String mode = "";
    public static String csNo = "";
    /**
     * When true, AnalysizeShowForm asks for the saved reading identified by historyId instead of
     * building a new one.
     */
    public static boolean fromHistory;
    public static int historyId;
    public static boolean noteAccepted;

    /**
     * Clears only the order's state; the birth data and luck read by CeSuanItem next are kept.
     */
    public static void reset() {
        selectedType = "";
        mode = "";
        csNo = "";
        fromHistory = false;
        historyId = 0;
        noteAccepted = false;
    }
}
