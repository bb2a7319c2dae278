/*
 * Plain holder of one reward record's fields, defaulting to empty strings or zero.
 */
package com.example.mls.mdspaipan.reward;

public class RewardDetail {

    String userId = "";
    String note = "";
    String description = "";
    String content = "";
    int count = 0;
    int status = 0;

    long timestamp = 0;

}
