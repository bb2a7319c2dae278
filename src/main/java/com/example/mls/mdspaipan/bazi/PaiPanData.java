package com.example.mls.mdspaipan.bazi;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart input fields. pillars is filled from chartText by parsePillars.
 */
public class PaiPanData {

    public boolean reversed = false;
    public int startAge = 0;
    public int startMonths = 0;

    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;

    public boolean hasLeapMonth = false;

    public String yearGanZhi = null;
    public String monthGanZhi = null;

    public String chartText = "";
    public List<FlowTime> pillars = new ArrayList<FlowTime>();

    /**
     * Returns false when chartText has fewer than two characters or cannot be split. If more than
     * one pillar is already present, it only reports true and adds nothing, so repeat calls don't
     * duplicate entries.
     */
    public boolean parsePillars(){
        boolean ret = false;

        if(chartText.length()>=2){
            if(pillars.size()>1){
                ret = true;
            }
            else {
                String []parts = Bazi.getZiGroupByStem(chartText);
                if(parts!=null){
                    ret = true;
                    int elements = parts.length;
                    for(int i=0; i<elements; i++){
                        FlowTime ft = new FlowTime();
                        ft.text = parts[i];
                        pillars.add(ft);
                    }
                }
            }
        }

        return ret;
    }
}
