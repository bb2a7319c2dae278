/*
 * Pairs a text with a long timestamp, starting empty at 0.
 */
package com.example.mls.mdspaipan.Util;

public class TimedText {
    public long timestamp;
    public String text;

    public TimedText(){
        timestamp = 0;
        text = "";
    }
}
