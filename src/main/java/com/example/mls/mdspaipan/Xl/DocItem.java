/*
 * Plain holder for one list entry filled by XlListView.parseList.
 */
package com.example.mls.mdspaipan.Xl;

public class DocItem {//记录文档元素信息
    int itemId=0;
    int parentId=0;
    int flag=0;
    String title="";
}
