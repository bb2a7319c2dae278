package com.example.mls.mdspaipan.bazi;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FlowYear {
    public String yearName = "";
    public int year = 0;
    public int yearOrder = 0;
    public boolean loaded = false;
    public List<MonthPeriod> months = new ArrayList<>();
    public List<SolarTermEntry> currentTerms = null;
    public List<SolarTermEntry> previousTerms = null;
    /**
     * Fails on an empty yearName. Months are built only when the list is empty, so a later change
     * to yearName does not rebuild them.
     */
    public boolean loadMonths(){
        if (yearName.length() < 1){
            Log.v("test", "yearName.length() < 1");
            return false;
        }
        if (months.size() < 1){
            String[] month = Bazi.getYinGroupByStem(yearName);
            if (month == null){
                Log.v("test", "month == null");
                return false;
            }
            for (int i = 0; i < month.length; i++){
                MonthPeriod mp = new MonthPeriod();
                mp.label = month[i];
                // Months are numbered from 1 in the array order that getYinGroupByStem returns.
                mp.month = i + 1;
                months.add(mp);
            }
        }
        return true;
    }
    /**
     * Needs both this year's and the previous year's terms. Both fields are assigned even when the
     * method returns false.
     */
    public boolean loadTerms(){
        SolarTermCalendar calendar = new SolarTermCalendar();
        currentTerms = calendar.getTerms(year);
        previousTerms = calendar.getTerms(year - 1);
        if (currentTerms == null | previousTerms == null){
            return false;
        }
        return true;
    }
}
