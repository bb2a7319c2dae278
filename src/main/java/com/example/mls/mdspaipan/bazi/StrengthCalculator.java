/*
 * Scores the strength of each element and hidden stem across four pillars, each a PillarPower stem
 * over a BranchInfo branch. calculate first runs adjustAll, which rescales the caller's stem and
 * branch objects in place. It then adds one StrengthEntry per distinct name: the day stem's
 * element first, then the year, month and hour stems' elements, then the hidden stems of the year,
 * month, day and hour branches. Each value is the item's own power plus support from matching
 * stems and branches, with farther branches discounted through rankWeight.
 */
package com.example.mls.mdspaipan.bazi;

import java.util.ArrayList;

public class StrengthCalculator {
    PillarPower yearStem = null;
    PillarPower monthStem = null;
    PillarPower dayStem = null;
    PillarPower hourStem = null;
    BranchInfo yearBranch = null;
    BranchInfo monthBranch = null;
    BranchInfo dayBranch = null;
    BranchInfo hourBranch = null;

    String yearStemName = "";
    String yearBranchName = "";
    String monthStemName = "";
    String monthBranchName = "";
    String dayStemName = "";
    String dayBranchName = "";
    String hourStemName = "";
    String hourBranchName = "";

    /**
     * Result list, unique by name: addEntry keeps the first entry for a name, so the call order in
     * calculate decides which value wins. The list is never cleared.
     */
    ArrayList<StrengthEntry> entries = new ArrayList<>();
    /**
     * Every argument must be non-null, because each one's name is read here and a null would throw
     * NullPointerException.
     */
    public StrengthCalculator(PillarPower yearS, PillarPower monthS, PillarPower dayS, PillarPower hourS, BranchInfo yearB, BranchInfo monthB, BranchInfo dayB, BranchInfo hourB) {
        yearStem = yearS;
        monthStem = monthS;
        dayStem = dayS;
        hourStem = hourS;
        yearBranch = yearB;
        monthBranch = monthB;
        dayBranch = dayB;
        hourBranch = hourB;
        yearStemName = yearStem.name;
        yearBranchName = yearBranch.name;
        monthStemName = monthStem.name;
        monthBranchName = monthBranch.name;
        dayStemName = dayStem.name;
        dayBranchName = dayBranch.name;
        hourStemName = hourStem.name;
        hourBranchName = hourBranch.name;
    }
    public void addEntry(StrengthEntry entry) {
        if (!containsEntry(entry)) {
            entries.add(entry);
        }
    }
    /**
     * Linear scan comparing names only; values play no part.
     */
    boolean containsEntry(StrengthEntry entry){
        boolean result = false;
        for (int i = 0; i < entries.size(); i++){
            if (entries.get(i).name.equals(entry.name)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Skips the year stem's element when it is already entered, for example by the day stem, which
     * is added first. It also skips when the month or hour stem of the same element has strictly
     * higher power. On equal power the year stem still enters, and the month or hour stem is later
     * skipped as a duplicate.
     */
    private void addYearStemEntry(){
        StrengthEntry entry = new StrengthEntry();
        entry.name = yearStem.element;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (yearStem.hasStrongerSameElement(monthStem)){
            return;
        }
        if (yearStem.hasStrongerSameElement(hourStem)){
            return;
        }
        int value = yearStem.power;
        value += yearStemSupport();
        value += yearBranchSupport();
        entry.value = value;
        addEntry(entry);
    }
    /**
     * A month stem of the same element adds its full power. The hour stem adds 90% when the month
     * stem matches and 80% when it does not; hour power 50 with a non-matching month gives
     * round(50 × 0.8) = 40.
     */
    private int yearStemSupport(){
        int support = 0;
        double hourWeight = 1 - 0.1;
        if (monthStem.element.equals(yearStem.element)){
            support += monthStem.power;
        } else{
            hourWeight = 1 - 0.2;
        }
        if (hourStem.element.equals(yearStem.element)){
            support += Math.round(hourStem.power * hourWeight);
        }
        return support;
    }
    /**
     * The year branch counts at full weight, then the month, day and hour branches follow, each
     * scaled by 1 - rankWeight(rank). Within a branch the main slot's power is used when it
     * matches; otherwise the mid and residual powers can both be added. rank grows by one for each
     * branch whose main and mid slots both miss, and affects only the branches after it.
     */
    private int yearBranchSupport(){
        int rank = 0;
        int mainAdd = 0;
        double weight = 0;
        if (yearBranch.mainStem.equals(yearStem.element)){
            mainAdd += yearBranch.mainPower;
        } else {
            if (yearBranch.midStem.equals(yearStem.element)){
                mainAdd += yearBranch.midPower;
            }else {
                rank++;
            }
            if (yearBranch.residualStem.equals(yearStem.element)){
                mainAdd += yearBranch.residualPower;
            }
        }
        // Example: the year branch matches only in its residual slot, so rank is 1 and weight 0.1;
        // a matching month branch main power of 60 then adds round(60 × 0.9) = 54.
        weight = rankWeight(rank);
        if (monthBranch.mainStem.equals(yearStem.element)) {
            mainAdd += Math.round(monthBranch.mainPower * (1 - weight));
        } else {
            if (monthBranch.midStem.equals(yearStem.element)) {
                mainAdd += Math.round(monthBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (monthBranch.residualStem.equals(yearStem.element)) {
                mainAdd += Math.round(monthBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (dayBranch.mainStem.equals(yearStem.element)) {
            mainAdd += Math.round(dayBranch.mainPower * (1 - weight));
        } else {
            if (dayBranch.midStem.equals(yearStem.element)) {
                mainAdd += Math.round(dayBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (dayBranch.residualStem.equals(yearStem.element)) {
                mainAdd += Math.round(dayBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (hourBranch.mainStem.equals(yearStem.element)) {
            mainAdd += Math.round(hourBranch.mainPower * (1 - weight));
        } else {
            if (hourBranch.midStem.equals(yearStem.element)) {
                mainAdd += Math.round(hourBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (hourBranch.residualStem.equals(yearStem.element)) {
                mainAdd += Math.round(hourBranch.residualPower * (1 - weight));
            }
        }
        return mainAdd;
    }
    /**
     * Same gate as the year stem entry, checked against the year and hour stems; the value is the
     * month stem's power plus its stem and branch support.
     */
    private void addMonthStemEntry(){
        StrengthEntry entry = new StrengthEntry();
        entry.name = monthStem.element;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (monthStem.hasStrongerSameElement(yearStem)){
            return;
        }
        if (monthStem.hasStrongerSameElement(hourStem)){
            return;
        }
        entry.value = monthStem.power;
        entry.value += monthStemSupport();
        entry.value += monthBranchSupport();
        addEntry(entry);
    }

    /**
     * A year stem of the same element adds full power, and a matching hour stem always adds 90%,
     * so hour power 40 adds 36; unlike yearStemSupport, the hour weight here ignores the other
     * stem.
     */
    private int monthStemSupport(){
        int support = 0;
        double hourWeight = 1 - 0.1;
        if (yearStem.element.equals(monthStem.element)){
            support += yearStem.power;
        }
        if (hourStem.element.equals(monthStem.element)){
            support += Math.round(hourStem.power * hourWeight);
        }
        return support;
    }

    /**
     * Branches are taken in the order month, year, day, hour. Only the month and day branches
     * raise rank, so the year branch reuses the month branch's weight and the hour branch loses at
     * most 20%.
     */
    private int monthBranchSupport(){
        int rank = 0;
        int mainAdd = 0;
        double weight = 0;
        if (monthBranch.mainStem.equals(monthStem.element)){
            mainAdd += monthBranch.mainPower;
        } else {
            if (monthBranch.midStem.equals(monthStem.element)){
                mainAdd += monthBranch.midPower;
            }else {
                rank++;
            }
            if (monthBranch.residualStem.equals(monthStem.element)){
                mainAdd += monthBranch.residualPower;
            }
        }
        weight = rankWeight(rank);
        if (yearBranch.mainStem.equals(monthStem.element)){
            mainAdd += Math.round(yearBranch.mainPower * (1 - weight));
        } else {
            if (yearBranch.midStem.equals(monthStem.element)){
                mainAdd += Math.round(yearBranch.midPower * (1 - weight));
            }
            if (yearBranch.residualStem.equals(monthStem.element)){
                mainAdd += Math.round(yearBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (dayBranch.mainStem.equals(monthStem.element)) {
            mainAdd += Math.round(dayBranch.mainPower * (1 - weight));
        } else {
            if (dayBranch.midStem.equals(monthStem.element)) {
                mainAdd += Math.round(dayBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (dayBranch.residualStem.equals(monthStem.element)) {
                mainAdd += Math.round(dayBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (hourBranch.mainStem.equals(monthStem.element)) {
            mainAdd += Math.round(hourBranch.mainPower * (1 - weight));
        } else {
            if (hourBranch.midStem.equals(monthStem.element)) {
                mainAdd += Math.round(hourBranch.midPower * (1 - weight));
            }
            if (hourBranch.residualStem.equals(monthStem.element)) {
                mainAdd += Math.round(hourBranch.residualPower * (1 - weight));
            }
        }

        return mainAdd;
    }
    /**
     * Has no duplicate or stronger-stem check, so with an empty list the day stem's element always
     * enters. That entry then blocks any year, month or hour stem of the same element.
     */
    private void addDayStemEntry(){
        StrengthEntry entry = new StrengthEntry();
        entry.name = dayStem.element;
        entry.value = dayStem.power;
        entry.value += dayStemSupport();
        entry.value += dayBranchSupport();
        addEntry(entry);
    }
    /**
     * A matching month stem adds full power and lets a matching year stem add full power too.
     * Without the month match the year stem adds 90%, so 50 becomes 45. A matching hour stem
     * always adds full power.
     */
    private int dayStemSupport(){
        int support = 0;
        double yearWeight = 0.9;
        if (monthStem.element.equals(dayStem.element)){
            support += monthStem.power;
            if (yearStem.element.equals(dayStem.element)){
                support += yearStem.power;
            }
        } else {
            if (yearStem.element.equals(dayStem.element)){
                support += Math.round(yearStem.power * yearWeight);
            }
        }
        if (hourStem.element.equals(dayStem.element)){
            support += hourStem.power;
        }
        return support;
    }
    /**
     * Branches go day, hour, month, year. weight is still 0 when the day branch's residual is
     * added, so that term is the full residual. Only the day and month branches raise rank: the
     * hour branch uses the rank after the day branch, and the year branch uses the rank after
     * both.
     */
    private int dayBranchSupport(){
        int rank = 0;
        double weight = 0;
        int mainAdd = 0;
        if (dayBranch.mainStem.equals(dayStem.element)){
            mainAdd += dayBranch.mainPower;
        } else {
            if (dayBranch.midStem.equals(dayStem.element)){
                mainAdd += dayBranch.midPower;
            } else {
                rank++;;
            }
            if (dayBranch.residualStem.equals(dayStem.element)){
                mainAdd += Math.round(dayBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (hourBranch.mainStem.equals(dayStem.element)){
            mainAdd += Math.round(hourBranch.mainPower * (1 - weight));
        } else {
            if (hourBranch.midStem.equals(dayStem.element)){
                mainAdd += Math.round(hourBranch.midPower * (1 - weight));
            }
            if (hourBranch.residualStem.equals(dayStem.element)){
                mainAdd += Math.round(hourBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (monthBranch.mainStem.equals(dayStem.element)) {
            mainAdd += Math.round(monthBranch.mainPower * (1 - weight));
        } else {
            if (monthBranch.midStem.equals(dayStem.element)) {
                mainAdd += Math.round(monthBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (monthBranch.residualStem.equals(dayStem.element)) {
                mainAdd += Math.round(monthBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (yearBranch.mainStem.equals(dayStem.element)) {
            mainAdd += Math.round(yearBranch.mainPower * (1 - weight));
        } else {
            if (yearBranch.midStem.equals(dayStem.element)) {
                mainAdd += Math.round(yearBranch.midPower * (1 - weight));
            }
            if (yearBranch.residualStem.equals(dayStem.element)) {
                mainAdd += Math.round(yearBranch.residualPower * (1 - weight));
            }
        }

        return mainAdd;
    }
    /**
     * Same gate, checked against the year and month stems. The hour stem's entry is added last of
     * the four stem entries, so it is skipped when the day, year or month stem already took the
     * element.
     */
    private void addHourStemEntry(){
        StrengthEntry entry = new StrengthEntry();
        entry.name = hourStem.element;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (hourStem.hasStrongerSameElement(yearStem)){
            return;
        }
        if (hourStem.hasStrongerSameElement(monthStem)){
            return;
        }
        entry.value = hourStem.power;
        entry.value += hourStemSupport();
        entry.value += hourBranchSupport();
        addEntry(entry);
    }
    /**
     * Matching year and month stems add 80% and 90% of their power; powers 50 and 40 add 40 and
     * 36.
     */
    private int hourStemSupport(){
        int support = 0;
        if (yearStem.element.equals(hourStem.element)){
            support += Math.round(yearStem.power * 0.8);
        }
        if (monthStem.element.equals(hourStem.element)){
            support += Math.round(monthStem.power * 0.9);
        }
        return support;
    }
    /**
     * Branches go hour, day, month, year, and each of the first three can raise rank. The year
     * branch therefore loses 40% when none of the other three matches in its main or mid slot.
     */
    private int hourBranchSupport(){
        int rank = 0;
        double weight = 0;
        int mainAdd = 0;
        if (hourBranch.mainStem.equals(hourStem.element)){
            mainAdd += hourBranch.mainPower;
        } else {
            if (hourBranch.midStem.equals(hourStem.element)){
                mainAdd += hourBranch.midPower;
            } else {
                rank++;
            }
            if (hourBranch.residualStem.equals(hourStem.element)){
                mainAdd += hourBranch.residualPower;
            }
        }
        weight = rankWeight(rank);
        if (dayBranch.mainStem.equals(hourStem.element)){
            mainAdd += Math.round(dayBranch.mainPower * (1 - weight));
        } else {
            if (dayBranch.midStem.equals(hourStem.element)){
                mainAdd += Math.round(dayBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (dayBranch.residualStem.equals(hourStem.element)){
                mainAdd += Math.round(dayBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (monthBranch.mainStem.equals(hourStem.element)) {
            mainAdd += Math.round(monthBranch.mainPower * (1 - weight));
        } else {
            if (monthBranch.midStem.equals(hourStem.element)) {
                mainAdd += Math.round(monthBranch.midPower * (1 - weight));
            } else {
                rank++;
            }
            if (monthBranch.residualStem.equals(hourStem.element)) {
                mainAdd += Math.round(monthBranch.residualPower * (1 - weight));
            }
        }
        weight = rankWeight(rank);
        if (yearBranch.mainStem.equals(hourStem.element)) {
            mainAdd += Math.round(yearBranch.mainPower * (1 - weight));
        } else {
            if (yearBranch.midStem.equals(hourStem.element)) {
                mainAdd += Math.round(yearBranch.midPower * (1 - weight));
            }
            if (yearBranch.residualStem.equals(hourStem.element)) {
                mainAdd += Math.round(yearBranch.residualPower * (1 - weight));
            }
        }
        return mainAdd;
    }
    /**
     * Enters a year-branch hidden stem under its own name, valued at its power plus what the
     * month, day and hour branches return from hiddenStemEntry. It is skipped when the name is
     * already an entry, so an earlier stem entry with the same string wins. It is also skipped
     * when hasHiddenStem is true for any other branch with this name and power.
     */
    private void addYearHiddenStem(String hiddenStemName, int power){
        if (hiddenStemName == null || hiddenStemName.length() < 1){
            return;
        }
        StrengthEntry entry = new StrengthEntry();
        entry.name = hiddenStemName;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (monthBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (dayBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (hourBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        int v = 0;
        StrengthEntry monthEntry = monthBranch.hiddenStemEntry(hiddenStemName, power, 0);
        v+=power;
        // The month branch always uses weight 0; the day branch uses 0 when the month level is 1
        // or 2, and 0.1 otherwise.
        double weightW = 0;
        if (monthEntry.level == 1 || monthEntry.level == 2){
            weightW = 0;
        } else {
            weightW = 0.1;
        }
        StrengthEntry dayEntry = dayBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        // keeps the previous weight when the day branch holds the stem at level 1 or 2
        if (dayEntry.level != 1 && dayEntry.level != 2){
            weightW = 0.2;
        }
        // Resulting hour weights: 0 when both the month and day levels are 1 or 2, 0.1 when only
        // the day level is, and 0.2 when the day level is neither.
        StrengthEntry hourEntry = hourBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        v = v + monthEntry.value + dayEntry.value + hourEntry.value;
        entry.value = v;
        addEntry(entry);
    }
    /**
     * Same gate, checked against the year, day and hour branches. The year and day branches
     * contribute at weight 0, and the hour branch at 0 or 0.1 depending on whether the day level
     * is 1 or 2.
     */
    private void addMonthHiddenStem(String hiddenStemName, int power){
        if (hiddenStemName == null || hiddenStemName.length() < 1){
            return;
        }
        StrengthEntry entry = new StrengthEntry();
        entry.name = hiddenStemName;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (yearBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (dayBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (hourBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        StrengthEntry yearEntry = yearBranch.hiddenStemEntry(hiddenStemName, power, 0);
        StrengthEntry dayEntry = dayBranch.hiddenStemEntry(hiddenStemName, power, 0);
        double weightW = 0;
        if (dayEntry.level == 1 || dayEntry.level == 2){
            weightW = 0;
        } else {
            weightW = 0.1;
        }
        StrengthEntry hourEntry = hourBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        int v = power;
        v += yearEntry.value;
        v+= dayEntry.value;
        v += hourEntry.value;
        entry.value = v;
        addEntry(entry);
    }
    /**
     * Same gate, checked against the year, month and hour branches. The month and hour branches
     * use weight 0, and the year branch uses 0 when the month level is 1 or 2, otherwise 0.1.
     */
    private void addDayHiddenStem(String hiddenStemName, int power){
        if (hiddenStemName == null || hiddenStemName.length() < 1){
            return;
        }
        StrengthEntry entry = new StrengthEntry();
        entry.name = hiddenStemName;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (yearBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (monthBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (hourBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        StrengthEntry monthEntry = monthBranch.hiddenStemEntry(hiddenStemName, power, 0);
        double weightW = 0;
        if (monthEntry.level == 1 || monthEntry.level == 2){
            weightW = 0;
        } else {
            weightW = 0.1;
        }
        StrengthEntry yearEntry = yearBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        StrengthEntry hourEntry = hourBranch.hiddenStemEntry(hiddenStemName, power, 0);
        int v = power;
        v += yearEntry.value;
        v+= monthEntry.value;
        v += hourEntry.value;
        entry.value = v;
        addEntry(entry);
    }
    /**
     * Same gate, checked against the year, month and day branches. The day branch uses weight 0
     * and the month branch 0 or 0.1 by the day level. The year branch carries over the month
     * weight, or 0.2 when the month level is neither 1 nor 2.
     */
    private void addHourHiddenStem(String hiddenStemName, int power){
        if (hiddenStemName == null || hiddenStemName.length() < 1){
            return;
        }
        StrengthEntry entry = new StrengthEntry();
        entry.name = hiddenStemName;
        entry.value = 0;
        if (containsEntry(entry)){
            return;
        }
        if (yearBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (monthBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        if (dayBranch.hasHiddenStem(hiddenStemName, power)){
            return;
        }
        StrengthEntry dayEntry = dayBranch.hiddenStemEntry(hiddenStemName, power, 0);
        double weightW = 0;
        if (dayEntry.level == 1 || dayEntry.level == 2){
            weightW = 0;
        } else {
            weightW = 0.1;
        }
        StrengthEntry monthEntry = monthBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        // keeps the previous weight when the month branch holds the stem at level 1 or 2
        if (monthEntry.level != 1 && monthEntry.level != 2){
            weightW = 0.2;
        }
        StrengthEntry yearEntry = yearBranch.hiddenStemEntry(hiddenStemName, power, weightW);
        int v = power;
        v += yearEntry.value;
        v+= monthEntry.value;
        v += dayEntry.value;
        entry.value = v;
        addEntry(entry);
    }
    /**
     * Main, mid and residual are added in that order, so when two slots share a name the earlier
     * slot's entry is kept; null or empty slots are dropped by the callee.
     */
    private void addYearHiddenStems(){
        addYearHiddenStem(yearBranch.mainStem, yearBranch.mainPower);
        addYearHiddenStem(yearBranch.midStem, yearBranch.midPower);
        addYearHiddenStem(yearBranch.residualStem, yearBranch.residualPower);
    }
    private void addMonthHiddenStems(){
        addMonthHiddenStem(monthBranch.mainStem, monthBranch.mainPower);
        addMonthHiddenStem(monthBranch.midStem, monthBranch.midPower);
        addMonthHiddenStem(monthBranch.residualStem, monthBranch.residualPower);
    }
    private void addDayHiddenStems(){
        addDayHiddenStem(dayBranch.mainStem, dayBranch.mainPower);
        addDayHiddenStem(dayBranch.midStem, dayBranch.midPower);
        addDayHiddenStem(dayBranch.residualStem, dayBranch.residualPower);
    }
    private void addHourHiddenStems(){
        addHourHiddenStem(hourBranch.mainStem, hourBranch.mainPower);
        addHourHiddenStem(hourBranch.midStem, hourBranch.midPower);
        addHourHiddenStem(hourBranch.residualStem, hourBranch.residualPower);
    }
    // Reduction applied to farther branches, growing with the number of branches passed without a root
    double rankWeight(int rank){
        // Steps are uneven: 1 gives 0.1, 2 gives 0.2 and 3 gives 0.4. Any other value, including
        // 0, a negative or anything above 3, gives 0 and leaves a branch unscaled.
        double result = 0;
        if (rank == 3){
            result = 0.4;
        } else if (rank == 2){
            result = 0.2;
        } else if (rank == 1){
            result = 0.1;
        } else{
            result = 0;
        }
        return result;
    }
    /**
     * Stems are adjusted first, each against its own branch and its neighbouring stems, with null
     * at the year and hour ends. Branches are then adjusted against their already adjusted stems
     * and neighbouring branches. All eight objects change in place, and running this again
     * compounds the multipliers.
     */
    private void adjustAll(){
        yearStem.adjust(yearBranch, null, monthStem);
        monthStem.adjust(monthBranch, yearStem, dayStem);
        dayStem.adjust(dayBranch, monthStem, hourStem);
        hourStem.adjust(hourBranch, dayStem, null);

        this.yearBranch.adjustByStem(yearStem, null, monthBranch);
        monthBranch.adjustByStem(monthStem, yearBranch, dayBranch);
        dayBranch.adjustByStem(dayStem, monthBranch, hourBranch);
        hourBranch.adjustByStem(hourStem, dayBranch, null);
    }
    /**
     * adjustAll must run before any entry reads power, and the day stem goes first so its element
     * takes precedence. A repeated call rescales the objects again but adds no entries, since
     * every name is already present.
     */
    public ArrayList<StrengthEntry> calculate(){
        adjustAll();
        addDayStemEntry();
        addYearStemEntry();
        addMonthStemEntry();
        addHourStemEntry();
        addYearHiddenStems();
        addMonthHiddenStems();
        addDayHiddenStems();
        addHourHiddenStems();
        return entries;
    }

}
