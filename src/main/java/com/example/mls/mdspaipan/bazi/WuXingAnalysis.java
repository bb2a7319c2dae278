/*
 * Splits four two-character pillars into a stem and a branch each, wraps them as PillarPower and
 * BranchInfo, and runs StrengthCalculator once in the constructor. The strengths list and the
 * eight parts are public fields, read after construction.
 */
package com.example.mls.mdspaipan.bazi;

import java.util.List;

/**
 * Five-element strength of four pillars through StrengthCalculator. Each stem starts at power 100.
 */
public class WuXingAnalysis {
    public PillarPower yearStem, monthStem, dayStem, hourStem;
    public BranchInfo yearBranch, monthBranch, dayBranch, hourBranch;
    public List<StrengthEntry> strengths;

    public WuXingAnalysis(String yearPillar, String monthPillar, String dayPillar, String hourPillar) {
        yearStem = stemOf(yearPillar);
        monthStem = stemOf(monthPillar);
        dayStem = stemOf(dayPillar);
        hourStem = stemOf(hourPillar);
        // The second character is the branch; a pillar shorter than two characters throws here.
        yearBranch = new BranchInfo(yearPillar.substring(1, 2));
        monthBranch = new BranchInfo(monthPillar.substring(1, 2));
        dayBranch = new BranchInfo(dayPillar.substring(1, 2));
        hourBranch = new BranchInfo(hourPillar.substring(1, 2));
        // Arguments go stems first, then branches, each group in year, month, day, hour order.
        strengths = new StrengthCalculator(yearStem, monthStem, dayStem, hourStem,
                yearBranch, monthBranch, dayBranch, hourBranch).calculate();
    }

    private static PillarPower stemOf(String pillar) {
        // The copy constructor derives the element.
        return new PillarPower(new PillarPower(pillar.substring(0, 1), 100));
    }
}
