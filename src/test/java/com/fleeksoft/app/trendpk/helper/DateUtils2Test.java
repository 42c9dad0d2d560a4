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
public class DateUtils2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatDateReadsBothFormsAndKeepsWhatItCannotParse() {
        String iso = DateUtils2.formatDate("2024-03-05");
        String named = DateUtils2.formatDate("05-Mar-2024");
        assertNotEquals("2024-03-05", iso);
        assertTrue(iso, iso.contains("2024"));
        assertEquals(iso, named);
        assertEquals("yesterday evening", DateUtils2.formatDate("yesterday evening"));
    }

    @Test
    public void timeAgoNamesMinutesHoursAndDaysAndRefusesTheFuture() {
        long now = System.currentTimeMillis();
        assertEquals("10 minutes ago", DateUtils2.timeAgo(new Date(now - 10 * 60_000L), context));
        assertEquals("about 3 hours ago", DateUtils2.timeAgo(new Date(now - 3 * 3_600_000L), context));
        assertEquals("3 days ago", DateUtils2.timeAgo(new Date(now - 3 * 86_400_000L), context));
        assertNull(DateUtils2.timeAgo(new Date(now + 3_600_000L), context));
    }
}
