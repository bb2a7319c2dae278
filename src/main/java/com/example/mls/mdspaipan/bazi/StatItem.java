/*
 * Plain holder that pairs a count with a label, starting at zero and an empty string.
 */
package com.example.mls.mdspaipan.bazi;

public class StatItem {
    public int count = 0;
    public String label = "";
}
