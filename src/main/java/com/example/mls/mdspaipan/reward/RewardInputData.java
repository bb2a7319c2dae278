/*
 * Package-visible holder of one reward input's fields, with strings starting empty and numbers at
 * zero.
 */
package com.example.mls.mdspaipan.reward;

public class RewardInputData {

    int index = 0;
    int count = 0;
    int level = 0;
    int rank = 0;

    String title = "";
    String content = "";
    String remark = "";
    long timestamp = 0;

    String userName = "";
    String phone = "";
    String address = "";

}
