/*
 * Checks date parsing and relative-time text. Two written forms of the same day format to one
 * output, and text that cannot be parsed is returned unchanged. Past times are described in
 * minutes, hours or days, and a future time gives null.
 */
package com.fleeksoft.app.trendpk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatDateReadsBothFormsAndKeepsWhatItCannotParse() {
        String iso = DateHelper.formatDate("2024-03-05");
        String named = DateHelper.formatDate("05-Mar-2024");
        // The ISO form is rewritten, not passed through, and still contains the year; the
        // day-month-name form of the same day gives the identical result.
        assertNotEquals("2024-03-05", iso);
        assertTrue(iso, iso.contains("2024"));
        assertEquals(iso, named);
        assertEquals("yesterday evening", DateHelper.formatDate("yesterday evening"));
    }

    @Test
    public void timeAgoNamesMinutesHoursAndDaysAndRefusesTheFuture() {
        long now = System.currentTimeMillis();
        assertEquals("10 minutes ago", DateHelper.timeAgo(new Date(now - 10 * 60_000L), context));
        // Hour spans read "about N hours ago", while minute and day spans give the bare count.
        assertEquals("about 3 hours ago", DateHelper.timeAgo(new Date(now - 3 * 3_600_000L), context));
        assertEquals("3 days ago", DateHelper.timeAgo(new Date(now - 3 * 86_400_000L), context));
        // A date one hour ahead of now yields null rather than text.
        assertNull(DateHelper.timeAgo(new Date(now + 3_600_000L), context));
    }
}
