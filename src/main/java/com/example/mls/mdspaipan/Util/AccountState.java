/*
 * Static flags shared across the process, one pair for the chart currently shown. A new chart must
 * call refresh or refreshFromCollection before the flags are read, or the previous chart's values
 * remain.
 */
package com.example.mls.mdspaipan.Util;

import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.UserCollectionListForm;

/**
 * Whether the chart on screen is already collected or shared. The chart screen clears both when it
 * shows a chart and sets them from the collection when the chart was opened from there; the note
 * editor sets them after a collect or a share.
 */
public class AccountState {
    private static boolean collected = false;
    private static boolean shared = false;

    public static void refresh() {
        collected = false;
        shared = false;
    }

    /**
     * A chart opened from the collection is collected, and shared when its stored row says so.
     */
    public static void refreshFromCollection() {
        collected = true;
        // collectionIndex must point into records, or get throws. A share value of 1 means shared,
        // and any other value means not shared.
        shared = UserCollectionListForm.records.get(GlobalSettings.collectionIndex).share == 1;
    }

    public static boolean isCollected() {
        return collected;
    }

    public static boolean isShared() {
        return shared;
    }

    public static void collectionAdded() {
        collected = true;
    }

    public static void caseShared() {
        shared = true;
    }
}
