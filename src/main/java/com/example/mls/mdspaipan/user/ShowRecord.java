/*
 * Public mutable data holder for one listed record, extending EmptyHolder. Callers set its fields
 * directly, with no checks.
 */
package com.example.mls.mdspaipan.user;

import com.example.mls.mdspaipan.Util.EmptyHolder;

public class ShowRecord extends EmptyHolder {

    public int id;
    public String name;
    public int sex;
    public String birthday;
    public String lunarBirthday;
    public long shareTime;
    public int hasSame;

}
