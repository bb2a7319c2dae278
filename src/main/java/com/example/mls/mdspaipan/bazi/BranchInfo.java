/*
 * Models one earthly branch for strength scoring. The constructor turns its hidden stems into
 * elements and base powers, adjustByStem scales those powers by the stem above and the
 * neighbouring branches, and the query methods then read the adjusted powers. Each adjustByStem
 * call multiplies the current values again, so it is meant to run once per instance.
 */
package com.example.mls.mdspaipan.bazi;

/**
 * A branch with the elements of its hidden stems (main, middle, residual; "" for an empty slot)
 * and their powers.
 */
public class BranchInfo {
    public String name = "";
    public String mainStem = "", midStem = "", residualStem = "";
    public int mainPower = 0, midPower = 0, residualPower = 0;

    /**
     * Hidden-stem powers: 100 for one stem, 70/30 for two, 60/30/10 for three.
     */
    public BranchInfo(String name) {
        this.name = name;
        String[] stems = Bazi.getHiddenStems(name);
        mainStem = elementOf(stems[0]);
        midStem = elementOf(stems[1]);
        residualStem = elementOf(stems[2]);
        // The middle slot decides the case, so an empty middle slot counts as a single stem even
        // if the residual slot is filled.
        if (midStem.length() < 1) {
            mainPower = 100;
        } else if (residualStem.length() < 1) {
            mainPower = 70;
            midPower = 30;
        } else {
            mainPower = 60;
            midPower = 30;
            residualPower = 10;
        }
    }

    private static String elementOf(String stem) {
        String element = Bazi.getStemElement(stem);
        return element == null ? "" : element;
    }

    /**
     * True when this branch holds the element with more power than the given one.
     */
    public boolean hasHiddenStem(String element, int power) {
        // Strictly greater: a power equal to the given one does not count.
        return (mainStem.equals(element) && mainPower > power)
                || (midStem.equals(element) && midPower > power)
                || (residualStem.equals(element) && residualPower > power);
    }

    /**
     * The element's share in this branch, reduced by weight.
     */
    public StrengthEntry hiddenStemEntry(String element, int power, double weight) {
        StrengthEntry entry = new StrengthEntry();
        entry.name = element;
        int matched = 0;
        // Only the first slot holding the element is used, checked in the order main, middle,
        // residual; no match gives value 0.
        if (mainStem.equals(element)) {
            entry.level = 1;
            matched = mainPower;
        } else if (midStem.equals(element)) {
            entry.level = 2;
            matched = midPower;
        } else if (residualStem.equals(element)) {
            entry.level = 3;
            matched = residualPower;
        }
        // E.g. main 70 with weight 0.3 gives round(70 * 0.7) = 49, and weight 1 gives 0.
        entry.value = (int) Math.round(matched * (1 - weight));
        return entry;
    }

    /**
     * Like PillarPower.adjust: the stem above a branch of its own element adds 10%; a clash with
     * a neighbour takes 30%, a punishment or harm 20%, a six-combination 10%; half triads add 10%.
     */
    public void adjustByStem(PillarPower stem, BranchInfo former, BranchInfo later) {
        int w = 0;
        if (stem != null && mainStem.equals(stem.element)) {
            w += 10;
        }
        w += scoreRelations(former);
        w += scoreRelations(later);
        // The floor at -100 keeps the factor at 0 or above, so powers never go negative. E.g. w =
        // -20 gives a factor of 0.8, turning 60/30/10 into 48/24/8.
        if (w < -100) {
            w = -100;
        }
        float wf = 1 + (float) w / 100;
        mainPower = Math.round(wf * mainPower);
        midPower = Math.round(wf * midPower);
        residualPower = Math.round(wf * residualPower);
    }

    private int scoreRelations(BranchInfo b) {
        // A null neighbour adds nothing.
        if (b == null) {
            return 0;
        }
        int w = 0;
        // Relations add up: a neighbour that both clashes with and punishes this branch takes 50.
        if (Bazi.isBranchClash(name, b.name)) {
            w -= 30;
        }
        if (Bazi.isBranchPunishment(name, b.name) || Bazi.isBranchHarm(name, b.name)) {
            w -= 20;
        }
        if (Bazi.isBranchSixCombination(name, b.name)) {
            w -= 10;
        }
        if (Bazi.isBranchHalfTriad(name, b.name)) {
            w += 10;
        }
        return w;
    }
}
