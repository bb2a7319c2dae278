/*
 * Plain holder for one saved case: it has no methods, and every field is public and set by whoever
 * reads or writes a row. Numbers start at 0, flags at false and strings empty, so a new instance
 * stands for a blank case.
 */
package com.example.mls.mdspaipan.user;

/**
 * One collected case, a row of the user table in the collection database. Strings start empty
 * rather than null.
 */
public class CollectedCase {

    public int id = 0;
    public String userName = "";
    public int sex = 0;
    /**
     * Dates are held twice, as text and as separate year, month and day numbers; nothing in this
     * class keeps the two in step.
     */
    public String solarBirthday = "";
    public String lunarBirthday = "";
    public int solarYear = 0;
    public int solarMonth = 0;
    public int solarDay = 0;
    public int hour = 0;
    public int minute = 0;
    public int lunarYear = 0;
    public int lunarMonth = 0;
    public int lunarDay = 0;
    public boolean useSolarDate = false;
    public boolean useRealTime = false;
    public String city = "";
    public boolean leapMonth = false;
    public boolean useZaowanZi = false;
    public boolean summerTime = false;
    public String family = "";
    public String educational = "";
    public String profession = "";
    public String marriage = "";
    public String rich = "";
    public String luck = "";
    public String liuyear = "";
    public String other = "";
    public String analysis = "";
    public int share = 0;
    public long saveTime = 0;
    public String saveTimeText = "";
    public boolean saved = false;
    // Columns of the old database layout
    public String location = "";
    public String userNote = "";
    public String oldColumn9 = "";
    public String oldColumn10 = "";
    public String oldColumn11 = "";
    public int syncState = 0;
    public int sourceType = 0;
}
