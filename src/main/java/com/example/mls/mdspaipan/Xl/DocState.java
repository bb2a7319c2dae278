/*
 * Static values written by the list screen and read by the next screen it opens.
 */
package com.example.mls.mdspaipan.Xl;

public class DocState {//记录列表与文档的显示状态
    public static String currentTitle="";
    public static int parentListId=0;
    public static int docId=0;
    public static int level=0;
}
