/*
 * Static helpers for the date pickers. numbers builds the text items, dayItems counts the days of
 * a solar month through Calendar or of a lunar month through the lunar library, and showPicker
 * puts items into a dialog list. dayItems ends by calling numbers, so a day list always runs from
 * "1" to the month's last day.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.Calendar;

/**
 * What the birth-data inputs (MainActivity, BzTimeInput) share: the picker values and dialog, and
 * the days of a solar or lunar month.
 */
public class ChartInput {

    /**
     * Inclusive bounds: numbers(FIRST_YEAR, LAST_YEAR) gives 199 entries.
     */
    public static final int FIRST_YEAR = 1901;
    public static final int LAST_YEAR = 2099;

    /**
     * Inclusive at both ends: numbers(1, 3) gives {"1", "2", "3"}, and a to one less than from
     * gives an empty array.
     */
    public static String[] numbers(int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            values[i - from] = String.valueOf(i);
        }
        return values;
    }

    /** True when the lunar year has the given month as its leap month. */
    public static boolean hasLeapMonth(int year, int month) {
        return LunarYear.fromYear(year).getLeapMonth() == month;
    }

    /**
     * The days of the given month: a solar month, or the lunar month (the leap one when leap is
     * set and the year has it).
     */
    public static String[] dayItems(int year, int month, boolean solar, boolean leap) {
        int count;
        if (solar) {
            Calendar c = Calendar.getInstance();
            // clear resets every field, so the time fields of the current moment cannot carry into
            // the date before getActualMaximum.
            c.clear();
            // Calendar months are zero-based, so month 2 is set as 1; for 2024 that gives 29 days.
            c.set(year, month - 1, 1);
            count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            // A leap request for a year without that leap month falls back to the ordinary month.
            boolean isLeap = leap && hasLeapMonth(year, month);
            // The month is negated to ask the library for the leap month.
            count = LunarMonth.fromYm(year, isLeap ? -month : month).getDayCount();
        }
        return numbers(1, count);
    }

    /** Shows the options as a list in a dialog; a tap goes to listener, which closes the dialog. */
    public static Dialog showPicker(Activity activity, String title, CharSequence[] options,
                                    AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener(listener);
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(list).create();
        dialog.show();
        // Returned so the caller can keep it and dismiss it later.
        return dialog;
    }
}
