/*
 * Plain data holder with no behaviour; its strings start empty rather than null.
 */
package com.example.mls.mdspaipan.user;

/**
 * One row of ZanUserList: the liker's user id, name, 盘号, like time and sex (0 女).
 */
class CollectionItem {
    String userId = "";
    String name = "";
    String pnumber = "";
    long zanTime = 0;
    int sex = 0;
}
