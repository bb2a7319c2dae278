/*
 * Plain holder pairing a fee entry's name with its price.
 */
package com.example.mls.mdspaipan.cs;

/**
 * One entry of a fee list: fy_name and fy_v.
 */
public class FeeItem {
    public String name;
    public double price;
}
