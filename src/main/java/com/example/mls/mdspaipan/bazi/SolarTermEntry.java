/*
 * Plain record filled by SolarTermCalendar.getTerms, one per term, in term order.
 */
package com.example.mls.mdspaipan.bazi;

import java.util.Date;

/**
 * One solar term. The GMT fields of date hold the Beijing (UTC+8) wall-clock time of the term.
 */
public class SolarTermEntry {
    public String name = "";
    public Date date = null;
}
