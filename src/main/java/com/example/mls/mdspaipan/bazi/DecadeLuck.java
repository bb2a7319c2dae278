/*
 * LuckNameAdapter shows luckGanZhi over startYear and paints the cell red when selected is set.
 */
package com.example.mls.mdspaipan.bazi;

import java.util.ArrayList;
import java.util.List;

/**
 * One 大运 with its flow years.
 */
public class DecadeLuck {
    public String luckGanZhi = "";
    public int startYear = 0;
    public boolean selected = false;
    public List<FlowYear> flowYears = new ArrayList<>();
}
