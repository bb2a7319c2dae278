/*
 * Holds one flow year: its ganZhi, year number, selection flag, month periods built from that
 * ganZhi, and the solar-term lists for this year and the year before. initMonths and
 * constructJqList do not depend on each other, and each reports failure by returning false.
 */
package com.example.mls.mdspaipan.bazi;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FlowYear {
    public String ganZhi = "";
    public int year = 0;
    public int index = 0;
    public boolean selected = false;
    public List<MonthPeriod> monthList = new ArrayList<>();
    public List<SolarTermEntry> jieQiList = null;
    public List<SolarTermEntry> beforeYearJieQiList = null;
    /**
     * Fails on an empty ganZhi. Months are built only when the list is empty, so a later change
     * to ganZhi does not rebuild them.
     */
    public boolean initMonths(){
        if (ganZhi.length() < 1){
            Log.v("test", "ganZhi.length() < 1");
            return false;
        }
        if (monthList.size() < 1){
            String[] month = Bazi.getYinGroupByStem(ganZhi);
            if (month == null){
                Log.v("test", "month == null");
                return false;
            }
            for (int i = 0; i < month.length; i++){
                MonthPeriod mp = new MonthPeriod();
                mp.label = month[i];
                // Months are numbered from 1 in the order getYinGroupByStem returns them.
                mp.month = i + 1;
                monthList.add(mp);
            }
        }
        return true;
    }
    /**
     * Both years' terms are fetched before the test, so both fields are overwritten even when one
     * comes back null and false is returned.
     */
    public boolean constructJqList(){
        SolarTermCalendar calendar = new SolarTermCalendar();
        jieQiList = calendar.getTerms(year);
        beforeYearJieQiList = calendar.getTerms(year - 1);
        if (jieQiList == null | beforeYearJieQiList == null){
            return false;
        }
        return true;
    }
}
