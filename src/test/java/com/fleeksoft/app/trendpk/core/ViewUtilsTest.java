/*
 * Checks the display formatting of view counts and video durations. Large counts are cut, not
 * rounded, to one decimal of K, M or B. ISO-8601 durations become clock times, and anything that
 * is not one becomes an empty string.
 */
package com.fleeksoft.app.trendpk.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ViewUtilsTest {

    @Test
    public void viewCountsAreCutToOneDecimalOfTheirUnit() {
        assertEquals("980 Views", ViewUtils.formatViewCount(980));
        // 15,290 is 15.29K, and cutting gives 15.2 where rounding would give 15.3; 999,999 stays
        // 999.9K instead of rounding up to 1M.
        assertEquals("15.2K Views", ViewUtils.formatViewCount(15_290));
        assertEquals("999.9K Views", ViewUtils.formatViewCount(999_999));
        assertEquals("1.2M Views", ViewUtils.formatViewCount(1_200_000));
        assertEquals("3B Views", ViewUtils.formatViewCount(3_000_000_000L));
    }

    @Test
    public void aMissingOrUnreadableCountIsExactlyZeroViews() {
        // This overload takes a string, so a null count reads as zero, and a numeric string goes
        // through the same scaling as the long form.
        assertEquals("0 Views", AppUtils.formatViewCount(null));
        assertEquals("1.2M Views", AppUtils.formatViewCount("1200000"));
    }

    @Test
    public void isoDurationsBecomeClockTimes() {
        assertEquals("3:45", ViewUtils.parseDuration("PT3M45S"));
        assertEquals("1:02:03", ViewUtils.parseDuration("PT1H2M3S"));
        assertEquals("1:00:00", ViewUtils.parseDuration("PT1H"));
        // Null, a bare "PT" with no units, and a value already in clock form all give an empty
        // string rather than an error.
        assertEquals("", ViewUtils.parseDuration(null));
        assertEquals("", ViewUtils.parseDuration("PT"));
        assertEquals("", ViewUtils.parseDuration("3:45"));
    }
}
