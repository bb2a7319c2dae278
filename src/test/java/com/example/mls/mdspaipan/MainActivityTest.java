/*
 * Drives MainActivity's picker dialogs, radio buttons and checkboxes under Robolectric. It then
 * checks what start writes into the static GlobalSettings, and how the leap-month row and day list
 * react to the chosen calendar. open runs before each test and is also called from ChartJobTest,
 * which reuses pick to enter dates. pick clicks a field, idles the main looper so its dialog
 * appears, and taps the list entry whose text matches.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.mls.mdspaipan.user.GlobalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input job: what is entered on MainActivity lands in GlobalSettings for the chart. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void open() {
        // The property is set before the activity is built, so anything reading mds.server during
        // setup sees this local address.
        System.setProperty("mds.server", "http://127.0.0.1:9");
        // GlobalSettings is static and outlives each test, so input mode and sex are reset before
        // each activity is created.
        GlobalSettings.solarInput = true;
        GlobalSettings.sex = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void pick(int viewId, String value) {
        pick(activity, viewId, value);
    }

    /** Opens the picker behind the view and taps the entry with the given text. */
    public static void pick(Activity activity, int viewId, String value) {
        // Idling after the click lets the dialog be shown before ShadowDialog is asked for the
        // latest one.
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // Entries match by exact toString, so "5" finds an entry shown as 5 but not one shown as
        // 05. The first match wins, and no match throws AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(value)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + value);
    }

    /**
     * Depth-first search that returns the first ListView under view, or null if there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void enteredSolarDateAndOptionsLandInGlobalSettings() {
        ((EditText) activity.findViewById(R.id.main_name_et)).setText("张三");
        ((RadioButton) activity.findViewById(R.id.main_female_rb)).setChecked(true);
        pick(R.id.main_year_tv, "1990");
        pick(R.id.main_month_tv, "5");
        pick(R.id.main_day_tv, "17");
        pick(R.id.main_hour_tv, "8");
        pick(R.id.main_minute_tv, "30");
        ((CheckBox) activity.findViewById(R.id.main_summer_cb)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.main_real_time_cb)).setChecked(true);
        // Another screen (八字反推, a collected case) left other options behind: the screen's own win.
        GlobalSettings.sex = 1;
        GlobalSettings.solarInput = false;
        GlobalSettings.hourUnknown = GlobalSettings.zaowanZi = true;
        activity.findViewById(R.id.main_start_btn).performClick();

        assertEquals("张三", GlobalSettings.userName);
        // The female radio button yields sex 0, replacing the stale 1.
        assertEquals(0, GlobalSettings.sex);
        assertTrue(GlobalSettings.solarInput);
        assertEquals(1990, GlobalSettings.solarYear);
        assertEquals(5, GlobalSettings.solarMonth);
        assertEquals(17, GlobalSettings.solarDay);
        assertEquals(8, GlobalSettings.hour);
        assertEquals(30, GlobalSettings.minute);
        // Neither option was checked on screen, so start clears the stale true values.
        assertFalse(GlobalSettings.hourUnknown || GlobalSettings.zaowanZi);
        assertTrue(GlobalSettings.summerTime);
        assertTrue(GlobalSettings.trueSolarTime);
        // No city was chosen, yet 北京 is what start stores for city here.
        assertEquals("北京", GlobalSettings.city);
    }

    @Test
    public void leapMonthRowOnlyForLunarAndOnlyForTheYearsLeapMonth() {
        View leapRow = activity.findViewById(R.id.main_leap_ll);
        CheckBox leap = (CheckBox) activity.findViewById(R.id.main_leap_cb);
        // Starts hidden because open set solar input.
        assertEquals(View.GONE, leapRow.getVisibility());

        ((RadioButton) activity.findViewById(R.id.main_lunar_rb)).setChecked(true);
        assertEquals(View.VISIBLE, leapRow.getVisibility());
        pick(R.id.main_year_tv, "2023");
        pick(R.id.main_month_tv, "2");
        // 2023 has a 闰二月, so month 2 enables the checkbox, and checking it sets
        // GlobalSettings.leapMonth at once.
        assertTrue(leap.isEnabled());
        leap.setChecked(true);
        assertTrue(GlobalSettings.leapMonth);
        pick(R.id.main_month_tv, "3");
        // Month 3 has no leap month in 2023, so switching to it disables the box and clears the
        // flag.
        assertFalse(leap.isEnabled());
        assertFalse(GlobalSettings.leapMonth);

        ((RadioButton) activity.findViewById(R.id.main_solar_rb)).setChecked(true);
        assertEquals(View.GONE, leapRow.getVisibility());
    }

    @Test
    public void dayPickerFollowsTheMonthOfTheChosenCalendar() {
        // The third argument selects solar months: February has 29 days in 2024 and 28 in 2023.
        assertEquals(29, activity.getDayOptions(2024, 2, true, false).length);
        assertEquals(28, activity.getDayOptions(2023, 2, true, false).length);
        // 2023 has a 闰二月: 二月 has 30 days, 闰二月 29; a year without that leap month ignores the flag.
        assertEquals(30, activity.getDayOptions(2023, 2, false, false).length);
        assertEquals(29, activity.getDayOptions(2023, 2, false, true).length);
        assertEquals(activity.getDayOptions(2024, 2, false, false).length,
                activity.getDayOptions(2024, 2, false, true).length);
    }
}
