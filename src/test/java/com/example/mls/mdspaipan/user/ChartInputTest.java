package com.example.mls.mdspaipan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The days a birth-data picker offers: solar months, lunar months and the leap month. */
public class ChartInputTest {

    @Test
    public void solarFebruaryFollowsLeapYears() {
        assertEquals(29, ChartInput.dayItems(2024, 2, true, false).length);
        assertEquals(28, ChartInput.dayItems(2023, 2, true, false).length);
    }

    @Test
    public void lunarLeapMonthHasItsOwnLength() {
        // 2023 has a 闰二月: 二月 has 30 days, 闰二月 29.
        assertTrue(ChartInput.hasLeapMonth(2023, 2));
        assertEquals(30, ChartInput.dayItems(2023, 2, false, false).length);
        assertEquals(29, ChartInput.dayItems(2023, 2, false, true).length);
    }

    @Test
    public void leapIgnoredWhenTheYearHasNone() {
        assertFalse(ChartInput.hasLeapMonth(2024, 2));
        assertEquals(ChartInput.dayItems(2024, 2, false, false).length,
                ChartInput.dayItems(2024, 2, false, true).length);
    }
}
