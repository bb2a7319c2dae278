/*
 * Drives the birth-data picker under Robolectric. One test fills in a solar date and time and
 * submits. It then builds the preview screen from the intent the picker started, confirms it, and
 * feeds its result back. Finally it checks the chart string returned with result code 3. The other
 * test checks that the lunar leap-month box follows the chosen month. Each test sets the static
 * GlobalSettings flags before building the activity, because those statics are shared by every
 * test in the run.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;

import com.example.mls.mdspaipan.MainActivityTest;
import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The chart picker: birth data in, a preview, and the chart text handed back with result 3. */
@RunWith(RobolectricTestRunner.class)
public class BzTimeInputTest {

    /**
     * Assigned by each test before pick is called, since pick reads it.
     */
    BzTimeInput input;

    void pick(int viewId, String value) {
        // Delegates to MainActivityTest.pick with the current activity, so input must already be
        // built.
        MainActivityTest.pick(input, viewId, value);
    }

    @Test
    public void pickedChartComesBackAsBzStr() {
        // Solar input with summerTime and zaowanZi off fixes the pillars expected at the end.
        GlobalSettings.solarInput = true;
        GlobalSettings.summerTime = false;
        GlobalSettings.zaowanZi = false;
        input = Robolectric.buildActivity(BzTimeInput.class).setup().get();
        input.findViewById(R.id.bz_time_input_male_rb).performClick();
        pick(R.id.bz_time_input_year_tv, "2000");
        pick(R.id.bz_time_input_month_tv, "1");
        pick(R.id.bz_time_input_day_tv, "1");
        pick(R.id.bz_time_input_time_tv, "12");
        pick(R.id.bz_time_input_option_tv, "0");
        input.findViewById(R.id.bz_time_input_submit_ll).performClick();

        // Submit starts the preview for a result, and Robolectric does not launch it, so a
        // BzPPShow is built here from that same intent.
        Intent preview = shadowOf(input).getNextStartedActivityForResult().intent;
        BzPPShow show = Robolectric.buildActivity(BzPPShow.class, preview).setup().get();
        show.findViewById(R.id.bz_pp_show_title_ok_iv).performClick();
        assertEquals(2, shadowOf(show).getResultCode());

        // The preview's code 2 and result intent are replayed into the picker, which answers by
        // setting its own result 3.
        shadowOf(input).receiveResult(preview, 2, shadowOf(show).getResultIntent());
        assertEquals(3, shadowOf(input).getResultCode());
        String bz = shadowOf(input).getResultIntent().getStringExtra("bz_str");
        assertNotNull(bz);
        // Four space-separated pillars for the entered birth, then the sex chosen by the radio
        // button.
        assertEquals("己卯 丙子 戊午 戊午 男", bz);
    }

    @Test
    public void lunarLeapBoxOnlyForTheLeapMonth() {
        // The test relies on the lunar year 2023 having its leap month after the second month.
        GlobalSettings.solarInput = false;
        input = Robolectric.buildActivity(BzTimeInput.class).setup().get();
        pick(R.id.bz_time_input_year_tv, "2023");
        pick(R.id.bz_time_input_month_tv, "3");
        // Month 3 is not the leap month, so the box stays disabled; month 2 enables it.
        assertEquals(false, input.leapBox.isEnabled());
        pick(R.id.bz_time_input_month_tv, "2");
        assertEquals(true, input.leapBox.isEnabled());
    }
}
