package com.example.mls.mdspaipan.user;

/**
 * Strings start empty, not null; level starts at 1, status at 0.
 */
public class NoteEntry {

    String title = "";
    String content = "";
    int level = 1;
    int status = 0;
    String category = "";
    String source = "";
    long updatedAt = 0;

}
