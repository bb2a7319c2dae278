package com.example.mls.mdspaipan.bazi;

/**
 * Label is empty and flagged is false until a caller sets them.
 */
public class FlowTime {
    public String label = "";
    public boolean flagged = false;
}
