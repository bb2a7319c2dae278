/*
 * Plain holder for one reading record; its package-visible fields are filled by whoever builds the
 * list.
 */
package com.example.mls.mdspaipan.cs;

/**
 * One past reading of the user, as listed by QueryCsList.
 */
class CsRecord {
    int csId;
    int birthYear, birthMonth, birthDay, birthHour, birthMinute;
    int sex, zws;
    String lxType;
    String csNo;
    String userName;
    long csTime;
}
