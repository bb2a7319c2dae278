package com.example.mls.mdspaipan.user;

/**
 * One row of ZanUserList: title is the user id, content the name, note the 盘号, timestamp the like
 * time and sortOrder the sex (0 女).
 */
class CollectionItem {
    String title = "";
    String content = "";
    String note = "";
    long timestamp = 0;
    int sortOrder = 0;
}
