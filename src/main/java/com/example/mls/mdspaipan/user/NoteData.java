package com.example.mls.mdspaipan.user;

/**
 * Strings start empty rather than null; sex starts at 1 and rightCount at 0.
 */
public class NoteData {

    public String name = "";
    public String userId = "";
    public String pnumber = "";
    public int sex = 1;
    public int rightCount = 0;
}
