/*
 * Runs YoutubeExtractor against a LocalServer loaded with its default data and checks the files it
 * reports for a known and an unknown video id. Before each test, startServer starts a fresh server
 * and points the youtube.watch.url system property at its base address. After each test,
 * stopServer clears that property and stops the server, so no test sees another test's address.
 * The extract helper collects the callback's success flag and file list into one list, and it
 * keeps driving the main looper until that callback arrives.
 */
package com.fleeksoft.app.trendpk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fleeksoft.app.trendpk.helper.YoutubeExtractor.YtFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubeExtractorTest {

    private LocalServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(LocalServer.DEFAULT_DATA);
        base = server.start();
        System.setProperty("youtube.watch.url", base);
    }

    @After
    public void stopServer() {
        System.clearProperty("youtube.watch.url");
        server.stop();
    }

    /**
     * Returns [success, files] in the order the callback gives them. If no callback comes within
     * about 5 seconds (500 rounds of 10 ms), it returns an empty list, and the caller's get(0)
     * then throws.
     */
    private List<Object> extract(String id) throws InterruptedException {
        List<Object> result = new ArrayList<>();
        new YoutubeExtractor(RuntimeEnvironment.getApplication()).extract(id, (success, files) -> {
            result.add(success);
            result.add(files);
        });
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            // The Robolectric main looper does not advance by itself, so this runs the tasks
            // queued on it and lets a callback posted there be delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void knownIdGivesOneMuxedFormatPerHeightAscendingAndUnknownIdFails() throws Exception {
        List<Object> known = extract("sampleVid01");
        assertEquals(true, known.get(0));
        @SuppressWarnings("unchecked") List<YtFile> files = (List<YtFile>) known.get(1);
        // 360 (itags 18 and 43, the later kept) and 720 have audio; 1080 is video-only, 140 audio-only.
        assertEquals(2, files.size());
        assertEquals(Arrays.asList(360, 720), Arrays.asList(files.get(0).getItag(), files.get(1).getItag()));
        // The 360 entry's URL is itag 43's file under the server base, which shows that the later
        // of the two 360 formats was kept.
        assertEquals(base + "media/sampleVid01/43.mp4", files.get(0).getUrl());
        // The first request the server saw must be the watch page for this id, which shows the
        // property redirected the lookup to the local server.
        assertTrue(server.requests().get(0).uri.endsWith("/watch?v=sampleVid01"));

        List<Object> unknown = extract("unknownVid1");
        // An id the server has no data for reports false together with an empty list, not null.
        assertFalse((Boolean) unknown.get(0));
        assertTrue(((List<?>) unknown.get(1)).isEmpty());
    }
}
