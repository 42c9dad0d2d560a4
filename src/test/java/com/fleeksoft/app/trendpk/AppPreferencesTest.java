/*
 * Checks under Robolectric that AppPreferences keeps its values in storage, where a fresh instance
 * reads them back. It also checks how AppPreferences picks a video file by the preferred quality.
 */
package com.fleeksoft.app.trendpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fleeksoft.app.trendpk.helper.YoutubeExtractor.YtFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    /**
     * Every instance in the test uses this application context, so values written through one
     * instance reach the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryListsOrderAndFlagsReadBackInANewInstance() {
        AppPreferences prefs = new AppPreferences(context);
        // An empty store reads as the placeholder [""], which the first add drops.
        assertEquals(Collections.singletonList(""), prefs.getNewsCategories());
        // Adding 5 and 7 and then removing 5 must leave exactly ["7"], so removing one entry keeps
        // the others.
        prefs.addNewsCategory("5");
        prefs.addNewsCategory("7");
        prefs.removeNewsCategory("5");
        prefs.addVideoCategory("2");
        prefs.addVideoCategory("3");
        prefs.removeVideoCategory("3");
        // The order 3, 1, 2 is unsorted, so the read-back shows that order is kept.
        prefs.setYoutubeCategories(Arrays.asList(3, 1, 2));
        prefs.setIntroShown(true);
        // Auto-play reads true before anything sets it.
        assertTrue(prefs.isAutoPlay());
        prefs.setAutoPlay(false);

        // A new instance has only storage to read from, so these checks cover persistence and not
        // the first instance's fields.
        AppPreferences again = new AppPreferences(context);
        assertEquals(Collections.singletonList("7"), again.getNewsCategories());
        assertTrue(again.hasNewsCategory("7"));
        assertFalse(again.hasNewsCategory("5"));
        assertEquals(Collections.singletonList("2"), again.getVideoCategories());
        assertEquals(Arrays.asList(3, 1, 2), again.getYoutubeCategories());
        assertTrue(again.isIntroShown());
        assertFalse(again.isAutoPlay());
        // An empty list must read back as empty, not as the placeholder [""] that the news list
        // starts with.
        again.setYoutubeCategories(Collections.emptyList());
        assertEquals(Collections.emptyList(), new AppPreferences(context).getYoutubeCategories());
    }

    /**
     * The preference is set through prefs and read through a new instance, so the quality is
     * stored as well.
     */
    @Test
    public void findClosestQualityTakesExactElseNearestBelowElseThePlaceholder() {
        AppPreferences prefs = new AppPreferences(context);
        prefs.setVideoQuality(480);
        List<YtFile> files = Arrays.asList(new YtFile("a", 240), new YtFile("b", 360), new YtFile("c", 480), new YtFile("d", 720));
        assertEquals("c", new AppPreferences(context).findClosestQuality(files).getUrl());
        // Without 480, the list offers 360 and 720; the nearest below, 360 ("b"), wins over the
        // higher one.
        assertEquals("b", prefs.findClosestQuality(Arrays.asList(files.get(1), files.get(3))).getUrl());
        // With only 240 and 360, the highest below 480 is 360.
        assertEquals("b", prefs.findClosestQuality(files.subList(0, 2)).getUrl());
        // An empty list returns a placeholder with itag 360 and no url rather than null.
        YtFile placeholder = prefs.findClosestQuality(Collections.emptyList());
        assertEquals(360, placeholder.getItag());
        assertNull(placeholder.getUrl());
    }
}
