package com.example.mls.mdspaipan.user;

/**
 * flag starts at -1, below every p_flag value; all times start at 0.
 */
public class PracticeEntry {

    int id = 0;
    String question = "";
    String title = "";
    String bz = "";
    String userId = "";
    long createdAt = 0;
    long reviewedAt = 0;
    long answeredAt = 0;
    int flag = -1;

}
