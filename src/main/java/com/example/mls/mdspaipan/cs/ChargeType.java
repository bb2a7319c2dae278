/*
 * Maps the four reading-type keys to their display names, comparing with equals, so case and
 * spelling must match exactly.
 */
package com.example.mls.mdspaipan.cs;

/**
 * Reading types: the same strings as the server's fy_name (fee list) and cs_lx (order list).
 */
public class ChargeType {
    public static final String HISTORY = "history";
    public static final String RECENT2 = "recent2";
    public static final String CAI = "cai";
    public static final String MARRIAGE = "marriage";

    public static String getTypeName(String type) {
        if (HISTORY.equals(type)) {
            return "基本测算";
        }
        if (RECENT2.equals(type)) {
            return "近两年运势";
        }
        if (CAI.equals(type)) {
            return "阶段运势";
        }
        if (MARRIAGE.equals(type)) {
            return "五年感情运势";
        }
        // An unknown key, or null, yields the empty string and no exception.
        return "";
    }
}
