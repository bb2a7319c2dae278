package com.example.mls.mdspaipan.user;

/**
 * selected starts at -1, below every zero-based choice index; all times start at 0.
 */
public class PracticeEntry {

    int id = 0;
    String question = "";
    String answer = "";
    String choiceA = "";
    String choiceB = "";
    long createdAt = 0;
    long reviewedAt = 0;
    long dueAt = 0;
    int selected = -1;

}
