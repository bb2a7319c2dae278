package com.example.mls.mdspaipan.bazi;

/**
 * Text is empty and selected is false until a caller sets them.
 */
public class FlowTime {
    public String text = "";
    public boolean selected = false;
}
