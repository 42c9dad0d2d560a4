/*
 * Plays media from a local HTTP server through the video player helper and watches its listener
 * callbacks. The lifecycle is a stub that always reports STARTED. The listener records ready,
 * ended and error events, every quality height offered, and the height chosen. Tests poll with
 * await, which sleeps and idles the main looper until a condition holds or about five seconds
 * pass. The server's request log shows which URLs and headers the player actually fetched.
 */
package com.fleeksoft.app.trendpk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import kotlin.Pair;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerHelperTest {

    private LocalServer server;
    private String base;
    /**
     * Ready, ended and error callbacks in order; play clears it, so each play starts counting from
     * empty.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Heights are keys of the quality map and build up across plays until a test clears them.
     */
    private final Set<Integer> heights = new HashSet<>();
    private Integer selected;

    /**
     * The lifecycle stub keeps no observers and always answers STARTED, so the helper sees an
     * active host throughout.
     */
    private final VideoPlayerHelper helper = new VideoPlayerHelper(new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return State.STARTED;
        }
    }, new PlayerView(RuntimeEnvironment.getApplication()), new VideoPlayerHelper.PlayerListener() {
        public void onEnded() {
            events.add("ended");
        }

        public void onQualitySelected(Map.Entry<Integer, Pair<Integer, Integer>> quality) {
            selected = quality.getKey();
        }

        public void onError(ExoPlaybackException error) {
            events.add("error");
        }

        public void onQualitiesChanged(Map<Integer, Pair<Integer, Integer>> qualities) {
            heights.addAll(qualities.keySet());
        }

        public void onBuffering() {
        }

        public void onReady() {
            events.add("ready");
        }

        public void onPlaying() {
        }
    }, null);

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(LocalServer.DEFAULT_DATA);
        // start returns the base URL that every media path in these tests is appended to.
        base = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, before
        // the final assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void play(String link, int preferredHeight, String referer, String userAgent) throws InterruptedException {
        events.clear();
        selected = null;
        // After the reset, the wait finishes on the first ready callback, so selected then holds
        // the quality the helper chose for this play.
        helper.play(link, preferredHeight, true, referer, userAgent);
        await(() -> events.contains("ready"));
    }

    private boolean requested(String uri) {
        return server.requests().stream().anyMatch(request -> request.uri.equals(uri));
    }

    @Test
    public void hlsVariantsGiveTheQualitiesAndThePreferredElseNearestBelowElseLowestAboveIsChosen() throws Exception {
        // preferred height -> chosen: exact, nearest below, lowest above
        for (int[] preferredAndChosen : new int[][]{{480, 480}, {600, 480}, {240, 360}}) {
            heights.clear();
            play(base + "live/master.m3u8", preferredAndChosen[0], null, null);
            assertEquals(new HashSet<>(Arrays.asList(360, 480, 720)), heights);
            assertEquals(preferredAndChosen[1], (int) selected);
        }
        // The 720 variant is never fetched while unselected; choosing its entry from the quality
        // map makes the player request it.
        assertFalse(requested("/live/720.m3u8"));
        for (Map.Entry<Integer, Pair<Integer, Integer>> quality : helper.getQualityMap().entrySet()) {
            if (quality.getKey() == 720) {
                helper.selectQuality(quality);
            }
        }
        await(() -> requested("/live/720.m3u8"));
    }

    @Test
    public void progressiveLinkSendsRefererAndAgentSeeksOnlyWhenSeekableAndMutes() throws Exception {
        play(base + "media/sampleVid01/18.mp4", 360, "https://referer.example/", "TestAgent/1.0");
        LocalServer.Request request = server.requests().get(0);
        assertEquals("/media/sampleVid01/18.mp4", request.uri);
        // The referer and user agent passed to play reach the server as request headers on the
        // first fetch.
        assertEquals("https://referer.example/", request.headers.getFirst("Referer"));
        assertEquals("TestAgent/1.0", request.headers.getFirst("User-Agent"));
        helper.seekForward();
        helper.seekForward();
        // Two forward seeks land at 20,000 ms and one back returns to 10,000 ms, so each step
        // moves 10 seconds.
        assertEquals(20_000, helper.getViewPlayer().getCurrentPosition());
        helper.seekBackward();
        assertEquals(10_000, helper.getViewPlayer().getCurrentPosition());

        play(base + "live/master.m3u8", 360, null, null);
        helper.seekForward();
        // The live playlist is not seekable, so seeking forward leaves the position at 0.
        assertEquals(0, helper.getViewPlayer().getCurrentPosition());

        helper.toggleMute();
        assertTrue(helper.isSilent());
        helper.toggleMute();
        assertFalse(helper.isSilent());
    }

    @Test
    public void aBrokenStreamIsReportedOncePerPlay() throws Exception {
        helper.play(base + "missing/master.m3u8", 360, true, null, null);
        await(() -> events.contains("error"));
        List<Boolean> playerErrors = new ArrayList<>();
        // After the first error, the player's own listener must see an error before counting, so
        // the count is taken after the player has raised one; the helper has still reported only
        // once.
        helper.initPlayer(false);
        helper.getViewPlayer().addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                playerErrors.add(true);
            }
        });
        await(() -> !playerErrors.isEmpty());
        assertEquals(1, events.size());
        // A new play of the same broken link reports again, bringing the count to two.
        helper.play(base + "missing/master.m3u8", 360, true, null, null);
        await(() -> events.size() == 2);
    }
}
