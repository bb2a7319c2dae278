/*
 * Fee names that UpdateHuiyuanNote looks up in the server's fee list.
 */
package com.example.mls.mdspaipan.member;

public class MemberTypeKeys {

    public static String ITEM1_KEY = "bz_m_1";

    public static String ITEM2_KEY = "bz_m_3";

    public static String ITEM3_KEY = "bz_m_5";
}
