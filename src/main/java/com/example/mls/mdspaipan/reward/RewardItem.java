/*
 * Defaults of zero and empty strings mean a row built without data holds no null strings.
 */
package com.example.mls.mdspaipan.reward;

/**
 * One row of the reward list.
 */
public class RewardItem {

    int id = 0;
    int value = 0;
    String userId = "";
    String bz = "";
    long time = 0;
    int state = 0;
    int replyCount = 0;

}
