/*
 * Plain record with id, title, body and timestamp; the strings start empty, not null.
 */
package com.example.mls.mdspaipan.user;

public class ListRecord {

    int id = 0;
    String title = "";
    String body = "";
    long timestamp = 0;
}
