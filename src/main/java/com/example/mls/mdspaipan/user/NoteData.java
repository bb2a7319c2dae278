package com.example.mls.mdspaipan.user;

/**
 * Strings start empty rather than null; mode starts at 1 and kind at 0.
 */
public class NoteData {

    public String title = "";
    public String content = "";
    public String tags = "";
    public int mode = 1;
    public int kind = 0;
}
