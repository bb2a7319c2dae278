package com.example.mls.mdspaipan.user;

/**
 * Strings start empty, not null; sex starts at 1, commentId at 0.
 */
public class NoteEntry {

    String userName = "";
    String pnumber = "";
    int sex = 1;
    int commentId = 0;
    String userId = "";
    String content = "";
    long time = 0;

}
