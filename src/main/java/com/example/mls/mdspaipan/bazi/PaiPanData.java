package com.example.mls.mdspaipan.bazi;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a flow month. hourPillars is filled from dayGanZhi by parsePillars.
 */
public class PaiPanData {

    public boolean selected = false;
    public int solarYear = 0;
    public int solarMonth = 0;

    public int solarDay = 0;
    public int lunarYear = 0;
    public int lunarMonth = 0;
    public int lunarDay = 0;

    public boolean leapMonth = false;

    public String lunarMonthName = null;
    public String lunarDayName = null;

    public String dayGanZhi = "";
    public List<FlowTime> hourPillars = new ArrayList<FlowTime>();

    /**
     * Returns false when dayGanZhi has fewer than two characters or cannot be split. If more than
     * one pillar is already present, it only reports true and adds nothing, so repeat calls don't
     * duplicate entries.
     */
    public boolean parsePillars(){
        boolean ret = false;

        if(dayGanZhi.length()>=2){
            if(hourPillars.size()>1){
                ret = true;
            }
            else {
                String []parts = Bazi.getZiGroupByStem(dayGanZhi);
                if(parts!=null){
                    ret = true;
                    int elements = parts.length;
                    for(int i=0; i<elements; i++){
                        FlowTime ft = new FlowTime();
                        ft.text = parts[i];
                        hourPillars.add(ft);
                    }
                }
            }
        }

        return ret;
    }
}
