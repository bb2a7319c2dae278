/*
 * Holds a stem's name, element and integer power, and rescales that power in adjust. The first
 * step applies multipliers chosen by the stem's relation to its branch. The second applies a
 * percentage built from plus and minus scores against the neighbouring stems.
 */
package com.example.mls.mdspaipan.bazi;

public class PillarPower {
    public String name = "";
    public String element = "";
    public int power = 0;
    public int plus = 0;
    public int minus = 0;
    /**
     * Copies only name and power. The element is looked up from the name and falls back to 木 when
     * the lookup returns null, while plus and minus start at 0.
     */
    public PillarPower(PillarPower p) {
        this.name = p.name;
        this.power = p.power;
        this.element = Bazi.getStemElement(this.name);
        if (this.element == null){
            this.element = "木";
        }
    }
    /**
     * Leaves element empty, so hasStrongerSameElement matches this object only against another one
     * whose element is also empty.
     */
    public PillarPower(String name, int power){
        this.name = name;
        this.power = power;
    }
    /**
     * True only for the same element and a strictly greater power; equal powers return false.
     */
    boolean hasStrongerSameElement(PillarPower p){
        if (p.element.equals(element)){
            if (p.power > power){
                return true;
            }
        }
        return false;
    }
    /**
     * Each branch test that holds applies its factor in turn, rounding each time, so factors can
     * compound; a same-element branch alone turns 100 into 130.
     */
    public void adjust(BranchInfo b, PillarPower former, PillarPower later){
        if (Bazi.isStemBranchSameElement(this.name, b.name)){
            this.power = (int)Math.round(this.power * 1.3);
        }
        if (Bazi.isStemControllingBranch(this.name, b.name)){
            this.power = (int)Math.round(this.power * 0.7);
        }
        if (Bazi.isStemGeneratingBranch(this.name, b.name)){
            this.power = (int)Math.round(this.power * 0.7);
        }
        if (Bazi.isStemControlledByBranch(this.name, b.name)){
            this.power = (int)Math.round(this.power * 0.5);
        }
        if (Bazi.isStemGeneratedByBranch(this.name, b.name)){
            this.power = (int)Math.round(this.power * 1.3);
        }
        plus = 0;
        minus = 0;
        scoreRelations(former);
        scoreRelations(later);
        // w is floored at -100 but has no ceiling, and power is scaled by 1 + w/100. Plus 30 and
        // minus 50 give w = -20, so 80 becomes 64; any w at or below -100 makes power 0.
        int w = plus - minus;
        if (w < -100){
            w = -100;
        }
        float wf = (float)w / 100;
        wf++;
        this.power = Math.round(wf * this.power);

    }
    /**
     * Null means no neighbour. Both argument orders are tested, so one pair can score twice.
     * Control either way only subtracts, while generation adds when the neighbour generates this
     * stem and subtracts when this stem generates the neighbour.
     */
    private void scoreRelations(PillarPower pp){
        if (pp == null){
            return;
        }
        if (Bazi.isStemControlledBy(this.name, pp.name)){
            if (Bazi.isSamePolarity(this.name, pp.name)) {
                minus += 50;
            }else{
                minus += 30;
            }

        }
        if (Bazi.isStemControlledBy(pp.name, this.name)){
            if (Bazi.isSamePolarity(pp.name, this.name)) {
                minus += 30;
            }else{
                minus += 20;
            }

        }

        if (Bazi.isStemGeneratedBy(this.name, pp.name)){
            if (Bazi.isSamePolarity(this.name, pp.name)){
                plus += 20;
            }else{
                plus += 30;
            }
        }
        if (Bazi.isStemGeneratedBy(pp.name, this.name)){
            if (Bazi.isSamePolarity(pp.name, this.name)){
                minus += 20;
            }else{
                minus += 30;
            }
        }
    }
}
