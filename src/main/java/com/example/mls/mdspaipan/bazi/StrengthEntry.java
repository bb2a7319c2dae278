/*
 * Plain result record; WuXingAnalysis receives a list of these from StrengthCalculator.calculate.
 */
package com.example.mls.mdspaipan.bazi;

/**
 * A strength score keyed by element. level tells where a hidden stem matched: 1 main, 2 middle,
 * 3 residual, 0 none.
 */
public class StrengthEntry {
    public String name = "";
    public int value = 0;
    public int level = 0;
}
