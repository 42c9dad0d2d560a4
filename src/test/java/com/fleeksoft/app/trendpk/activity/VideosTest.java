/*
 * Exercises the videos part of the app end to end on the sample data: category tabs and grid,
 * paging with ad rows, the player and its controls, restricted mode, direct links served by
 * LocalServer, favourites, sharing, downloads, category reordering, moderation and search. Each
 * test starts a fresh Harness process into Home through startHome. It acts through the private
 * helpers at the bottom, which tap, swipe and hand results between screens, and waits with until
 * for asynchronous loading. Results are checked through view texts and tags, the activities'
 * getters, and Firestore documents read with document.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.adapter.VideoAdapter;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.github.pedrovgs.DraggableView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** The videos, the player and search, run from the launcher on the sample data and the local server. */
@RunWith(AppTestRunner.class)
public class VideosTest {

    /**
     * Assigned by startHome, so each test gets a new Harness and process.
     */
    private Harness harness;

    @After
    public void forgetTheSession() {
        // The app's statics outlive a test here, as they would not outlive a process.
        App.isPremium = false;
        App.userProfile = null;
    }

    @Test
    public void theVideosTabHasATabPerCategoryInTheSavedOrderAndTheGridSelectsOne() throws Exception {
        // Tabs follow the saved order, not the ids. With 3, 1, 2 the tabs read Cooking, Music,
        // Comedy, so 3 is Cooking, 1 is Music and 2 is Comedy.
        App.preferences.setYoutubeCategories(Arrays.asList(3, 1, 2));
        Activity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Cooking", tabs.getTabAt(0).getText());
        assertEquals("Music", tabs.getTabAt(1).getText());
        assertEquals("Comedy", tabs.getTabAt(2).getText());
        assertTrue(Harness.texts(home).contains("Sample recipe one"));

        // The arrow opens the grid of all categories. Choosing one hides the grid and moves the
        // pager to that category's tab, index 2 for Comedy here.
        tap(R.id.image_detail_arrow);
        View grid = home.findViewById(R.id.recycler_view_categories);
        assertTrue(grid.isShown());
        tapText(grid, "Comedy");
        assertFalse(grid.isShown());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(Harness.texts(home).contains("Sample sketch one"));
    }

    @Test
    public void aCategoryListsItsStoredVideosThenLoadsPagesWithAdsOnSwipe() throws Exception {
        Activity home = startHome();
        // The first page here is Music, with two stored videos of four texts each: duration,
        // title, views and age.
        RecyclerView list = home.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        List<String> texts = texts(list);
        assertEquals(List.of("3:45", "Sample song one", "15.2K Views", "about 2 years ago",
                "4:02", "Sample song two", "980 Views", "about 2 years ago"), texts);

        // Swiping up by half the height loads the next page, and the count goes from 2 to 4. An ad
        // row of view type 3 sits at index 2 and the first fetched video at 3. The ad row has no
        // text, so row 3's texts are at 8 to 11.
        swipe(list, 0, -list.getHeight() / 2f);
        until(() -> list.getAdapter().getItemCount() == 4);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemViewType(2));
        assertEquals("sampleVid01", adapter.getItemAt(3).getModel().getId());
        assertEquals(List.of("3:45", "Sample song one", "15.2K Views", "about 2 years ago"),
                texts(list).subList(8, 12));

        swipe(list, 0, -list.getHeight() / 2f);
        // The second page adds one item and no ad, so its first text follows at index 12.
        until(() -> adapter.getItemCount() == 5);
        assertEquals("4:02", texts(list).get(12));
    }

    @Test
    public void aStoredVideoAddedWhilePagingLeavesTheNextPageNext() throws Exception {
        Activity home = startHome();
        RecyclerView list = home.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        swipe(list, 0, -list.getHeight() / 2f);
        until(() -> list.getAdapter().getItemCount() == 4);
        // A stored video added while paging appears at once, as the count goes from 4 to 5. The
        // next swipe still brings sampleVid02 at index 5, so the insertion does not shift the
        // paging.
        FirebaseFirestore.getInstance().document("youtubeVideos/1:sampleVid09").set(Map.of("id", "sampleVid09",
                "categoryId", 1, "disabled", false, "link", "", "title", "Sample song nine", "timestamp", new Date()));
        until(() -> list.getAdapter().getItemCount() == 5);
        swipe(list, 0, -list.getHeight() / 2f);
        until(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("sampleVid02", ((VideoAdapter) list.getAdapter()).getItemAt(5).getModel().getId());
    }

    @Test
    public void withFullAccessTheListHasNoAdRows() throws Exception {
        FirebaseFirestore.getInstance().document("user/" + signedIn("paid@example.com"))
                .set(Map.of("payment", Map.of("paid", true)));
        Activity home = startHome();
        RecyclerView list = home.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        swipe(list, 0, -list.getHeight() / 2f);
        // With paid access the same swipe adds only the video: 3 items, with the one at index 2 of
        // view type 1 instead of the ad type 3.
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, list.getAdapter().getItemViewType(2));
    }

    @Test
    public void aVideoPlaysTheExtractedStreamClosestToTheSavedQualityThenTheNextRelatedOne() throws Exception {
        App.preferences.setVideoQuality(720);
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song one");
        // The link is set only once the stream is extracted, so until waits for it before the
        // chosen stream is checked.
        until(() -> home.getVideoPlayerHelper().getLink() != null);
        assertTrue(home.getVideoPlayerHelper().getLink().endsWith("/media/sampleVid01/22.mp4"));
        assertTrue(home.findViewById(R.id.exoplayer_view).isShown());
        assertEquals(List.of("Sample song one", "15.2K Views", "about 2 years ago", "Up next", "Autoplay",
                "Sample song two", "about 2 years ago"), texts(home.findViewById(R.id.dragable_bottom)));
        // The favourite button's tag records its state: notLogin while no one is signed in.
        assertEquals("notLogin", home.findViewById(R.id.image_favourite).getTag());

        // Four minutes pass the first video's 3:45, so with autoplay on, the player moves to the
        // related video listed under Up next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        until(() -> home.getVideoPlayerHelper().getLink().endsWith("/media/sampleVid02/18.mp4"));
        assertEquals("Sample song two", ((TextView) home.findViewById(R.id.txt_newsTitle)).getText());

        // With autoplay off, five minutes pass the second video's 4:02. The player then stops on
        // that video with a replay button instead of moving on.
        tap(R.id.switch_autoplay);
        assertFalse(App.preferences.isAutoPlay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        harness.settle();
        assertEquals("replay", home.findViewById(R.id.play_button).getTag());
        assertTrue(home.getVideoPlayerHelper().getLink().endsWith("/media/sampleVid02/18.mp4"));
    }

    @Test
    public void restrictedTheVideoGoesToTheEmbeddedPlayerAndCannotBeDownloaded() throws Exception {
        // Merged into the app config, restricted mode sends a tap to the embedded YouTube player.
        // Nothing is extracted, so no link is set and download is hidden.
        FirebaseFirestore.getInstance().document("config/app").set(Map.of("restrictedMode", true), SetOptions.merge());
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song one");
        assertTrue(home.findViewById(R.id.container_youtube).isShown());
        assertFalse(home.findViewById(R.id.exoplayer_view).isShown());
        assertFalse(home.findViewById(R.id.image_download).isShown());
        assertNull(home.getVideoPlayerHelper().getLink());
        assertNotNull(home.getYoutubePlayer());
    }

    @Test
    public void aDirectLinkPlaysAsItIsWithItsRefererAndUserAgent() throws Exception {
        // LocalServer serves the file and records each request, so the headers the player sent can
        // be checked after it fetched the link.
        LocalServer host = new LocalServer(LocalServer.DEFAULT_DATA);
        String base = host.start();
        Map<String, Object> video = new HashMap<>(Map.of("id", "linkVideo01", "categoryId", 1L, "disabled", false,
                "title", "Linked clip", "publishedAt", "2024-05-02T10:00:00.000Z", "timestamp", new Date(),
                "link", base + "media/sampleVid01/18.mp4", "userAgent", "TrendsTest/1.0", "referer", "https://ref.example/"));
        FirebaseFirestore.getInstance().document("youtubeVideos/1:linkVideo01").set(video);
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Linked clip");
        // Waits for the first request, then stops the server; the recorded requests stay readable
        // afterwards.
        until(() -> !host.requests().isEmpty());
        host.stop();
        assertEquals(base + "media/sampleVid01/18.mp4", home.getVideoPlayerHelper().getLink());
        LocalServer.Request request = host.requests().get(0);
        assertEquals("/media/sampleVid01/18.mp4", request.uri);
        assertEquals("TrendsTest/1.0", request.headers.getFirst("User-Agent"));
        assertEquals("https://ref.example/", request.headers.getFirst("Referer"));
    }

    @Test
    public void thePlayerControlsPlaySeekMuteGoFullscreenChangeQualityReportAndDrag() throws Exception {
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song one");
        // The player must exist and know its duration before the controls act on it.
        until(() -> home.getVideoPlayerHelper().getViewPlayer() != null
                && home.getVideoPlayerHelper().getViewPlayer().getDuration() > 0);
        Player player = home.getVideoPlayerHelper().getViewPlayer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(R.id.play_button);
        assertFalse(player.getPlayWhenReady());
        long paused = player.getCurrentPosition();
        // Forward and backward each move the paused position by 10000 ms, so one of each returns
        // to the starting point.
        tap(R.id.player_forward);
        assertEquals(paused + 10000, player.getCurrentPosition());
        tap(R.id.player_backward);
        assertEquals(paused, player.getCurrentPosition());
        tap(R.id.playImage);
        assertTrue(player.getPlayWhenReady());
        tap(R.id.player_mute_button);
        assertTrue(home.getVideoPlayerHelper().isSilent());
        tap(R.id.player_mute_button);
        assertFalse(home.getVideoPlayerHelper().isSilent());

        View playerView = home.findViewById(R.id.exoplayer_view);
        // Fullscreen moves the same player view into a dialog window, and leaving fullscreen puts
        // it back in main_media_frame. While in fullscreen, tap finds the controls in that dialog.
        tap(R.id.player_fullscreen);
        assertTrue(home.isFullScreen());
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), playerView.getRootView());
        tap(R.id.play_button);
        assertFalse(player.getPlayWhenReady());
        tap(R.id.play_button);
        assertTrue(player.getPlayWhenReady());
        tap(R.id.player_fullscreen);
        assertFalse(home.isFullScreen());
        assertEquals(home.findViewById(R.id.main_media_frame), playerView.getParent());

        tap(R.id.image_setting);
        // Choosing a quality saves it and reloads the video from the matching stream.
        tapInDialog("720p");
        assertEquals(720, App.preferences.getVideoQuality());
        until(() -> home.getVideoPlayerHelper().getLink().endsWith("/media/sampleVid01/22.mp4"));

        // Each report adds one to a counter in the video's issue document, keyed by the reason
        // without its space, so two reports give 2.
        tap(R.id.player_image_report);
        tapInDialog("Slow Link");
        assertEquals("Video Reported!", ShadowToast.getTextOfLatestToast());
        tap(R.id.player_image_report);
        tapInDialog("Slow Link");
        assertEquals(Long.valueOf(2), document("mediaIssue/report/videoModel/sampleVid01").getLong("SlowLink"));

        DraggableView panel = home.findViewById(R.id.drag_view);
        // The back button minimizes the panel, and a swipe of 0, 0 acts as a tap that maximizes it
        // again. Swiping the minimized panel 150 px left dismisses it, hides it and releases the
        // player, which then reports no duration.
        tap(R.id.player_back_button);
        assertTrue(panel.isMinimized());
        swipe(panel, 0, 0);
        assertTrue(panel.isMaximized());
        tap(R.id.player_back_button);
        swipe(panel, -150, 0);
        assertEquals(View.GONE, panel.getVisibility());
        Player released = home.getVideoPlayerHelper().getViewPlayer();
        assertFalse(released.getPlayWhenReady());
        assertEquals(C.TIME_UNSET, released.getDuration());
    }

    @Test
    public void aFavouriteAsksToSignInThenIsAddedAndRemoved() throws Exception {
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song one");
        // With no user signed in, the favourite tap asks to sign in. Afterwards the tag reads
        // notFav, and two taps first add and then delete the favourite document under the user's
        // id.
        tap(R.id.image_favourite);
        tapInDialog("Ok");
        signIn("ann@example.com");
        assertEquals("notFav", home.findViewById(R.id.image_favourite).getTag());
        String path = "favourite/" + FirebaseAuth.getInstance().getUid() + "/videos/sampleVid01";

        tap(R.id.image_favourite);
        assertEquals("Added to Favourites!", ShadowToast.getTextOfLatestToast());
        assertEquals("Sample song one", document(path).toObject(VideoItem.class).getTitle());
        tap(R.id.image_favourite);
        assertEquals("Removed from Favourites!", ShadowToast.getTextOfLatestToast());
        assertFalse(document(path).exists());
    }

    @Test
    public void shareMakesABranchLinkForTheVideoAndOpensTheShareSheet() throws Exception {
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song two");
        // The share link is parsed to check that it carries the video's canonical id and type.
        Intent text = share(R.id.image_share).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri link = Uri.parse(text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share.example", link.getHost());
        assertEquals("video/sampleVid02", link.getQueryParameter("$canonical_id"));
        assertEquals("video", link.getQueryParameter("type"));
    }

    @Test
    public void downloadAsksForStorageThenQueuesTheStreamPlaying() throws Exception {
        HomeActivity home = startHome();
        tapText(home.findViewById(R.id.viewpager), "Sample song one");
        until(() -> home.getCurrentUrl() != null);
        // The download first asks for storage. After the grant exactly one download is queued, for
        // the URL the player is playing; Home takes the grant under request code 25.
        tap(R.id.image_download);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        grantStorage(home, 25);
        assertEquals(home.getCurrentUrl(), downloadedUrl());
        assertTrue(home.getCurrentUrl().endsWith("/media/sampleVid01/43.mp4"));
    }

    @Test
    public void theFilterReordersTheCategoriesAndHomeRebuildsTheTabs() throws Exception {
        // The user is signed in before Home starts and must still be signed in after the reorder.
        signedIn("sorter@example.com");
        Activity home = startHome();
        shadowOf(home).clickMenuItem(R.id.ic_filter);
        harness.settle();
        Activity reorder = harness.top();
        // The reorder screen lists Music, Comedy, Cooking, which are ids 1, 2, 3.
        assertEquals(List.of("Arrange Categories", "Music", "Comedy", "Cooking"), Harness.texts(reorder));

        View music = Harness.find(reorder.findViewById(R.id.recycler_view), "Music");
        View cooking = Harness.find(reorder.findViewById(R.id.recycler_view), "Cooking");
        int[] below = new int[2];
        cooking.getLocationOnScreen(below);
        long t = SystemClock.uptimeMillis();
        // A drag: finger down on Music, a long click to pick it up, a move to just below Cooking's
        // bottom edge, then the lift. Music ends last, which gives the saved order 2, 3, 1.
        music.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        music.performLongClick();
        music.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, below[1] + cooking.getHeight(), 0));
        music.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, 5, below[1] + cooking.getHeight(), 0));
        // Done finishes the reorder screen with a result. returnResult hands it to Home, which
        // rebuilds the tabs with Comedy first and Music last.
        returnResult(() -> tap(R.id.fab_done));

        assertEquals(Arrays.asList(2, 3, 1), App.preferences.getYoutubeCategories());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Comedy", tabs.getTabAt(0).getText());
        assertEquals("Music", tabs.getTabAt(2).getText());
        assertTrue(App.isLoggedIn());
    }

    @Test
    public void aModeratorBlocksAVideoAndAChannel() throws Exception {
        // A document under admins with the user's uid makes the delete button appear on each row.
        FirebaseFirestore.getInstance().document("admins/" + signedIn("mod@example.com")).set(Map.of("name", "mod"));
        Activity home = startHome();
        View page = home.findViewById(R.id.viewpager);
        assertTrue(texts(page).contains("Sample Music"));

        tapRowButton(page, "Sample song one", R.id.image_delete);
        // Blocking a video removes its stored document and records it as blocked along with its
        // category; its row leaves the list and the other row stays.
        tapInDialog("Video");
        assertFalse(document("youtubeVideos/1:sampleVid01").exists());
        assertEquals(Long.valueOf(1), document("youtubeBlockedVideos/sampleVid01").getLong("categoryId"));
        List<String> texts = texts(page);
        assertFalse(texts.contains("Sample song one"));
        assertTrue(texts.contains("Sample song two"));

        tapRowButton(page, "Sample song two", R.id.image_delete);
        // Blocking the channel removes that channel's stored video and records the channel as
        // blocked.
        tapInDialog("Channel");
        assertFalse(document("youtubeVideos/1:sampleVid02").exists());
        assertTrue(document("youtubeBlockedChannels/sampleChannel1").exists());
    }

    @Test
    public void searchSuggestsFindsPagesAndPlaysAResultWithItsActions() throws Exception {
        Activity home = startHome();
        shadowOf(home).clickMenuItem(R.id.ic_search);
        harness.settle();
        SearchActivity search = (SearchActivity) harness.top();
        // The first menu click opens SearchActivity; clicking its own search item opens the box
        // with the default suggestions.
        shadowOf(search).clickMenuItem(R.id.ic_search);
        harness.settle();
        View suggestions = search.findViewById(R.id.search_suggestions);
        assertEquals(List.of("cricket highlights", "urdu songs", "cooking recipes"), texts(suggestions));
        EditText box = search.findViewById(R.id.search_text);
        box.setText("so");
        // Suggestions follow what is typed, here two for "so".
        until(() -> texts(suggestions).equals(List.of("song", "songs of the week")));

        // Tapping a suggestion searches for it. Each result shows a title and an age, and a swipe
        // loads the next page.
        tapText(suggestions, "song");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        until(() -> texts(results).equals(List.of("Sample song one", "about 2 years ago")));
        swipe(results, 0, -200);
        until(() -> texts(results).contains("Sample song two"));

        shadowOf(search).clickMenuItem(R.id.ic_search);
        box.setText("recipe");
        // The keyboard's search action runs the query in the box, replacing the earlier results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> texts(results).equals(List.of("Sample recipe one", "about 2 years ago")));

        // The voice button starts recognition only when some activity resolves the intent, so a
        // recognizer is registered with the package manager first.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.voice";
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        shadowOf(search).clickMenuItem(R.id.ic_search);
        search.findViewById(R.id.search_voice).performClick();
        Intent voice = shadowOf(search).getNextStartedActivityForResult().intent;
        // Recognized words are searched like typed ones, and paging on must not bring back results
        // of the earlier query.
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("sketch"))));
        until(() -> texts(results).equals(List.of("Sample sketch one", "about 2 years ago")));
        swipe(results, 0, -200);
        until(() -> texts(results).contains("Sample sketch two"));
        assertFalse(texts(results).toString(), texts(results).contains("Sample recipe two"));

        // A search result plays in the search screen's own player, which has the same fullscreen,
        // report, share, download and favourite controls as Home; its storage grant uses request
        // code 26.
        tapText(results, "Sample sketch one");
        until(() -> texts(search.findViewById(R.id.dragable_bottom)).contains("Sample sketch two"));
        tap(R.id.player_fullscreen);
        assertTrue(search.getFullScreen());
        tap(R.id.play_button);
        tap(R.id.player_fullscreen);
        assertFalse(search.getFullScreen());
        tap(R.id.player_image_report);
        tapInDialog("Incorrect Link");
        assertEquals(Long.valueOf(1), document("mediaIssue/report/videoModel/sampleVid03").getLong("IncorrectLink"));
        Intent text = share(R.id.layout_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("sampleVid03"));
        tap(R.id.layout_download);
        grantStorage(search, 26);
        assertTrue(downloadedUrl().endsWith("/media/sampleVid03/43.mp4"));
        tap(R.id.image_favourite);
        tapInDialog("Ok");
        signIn("bob@example.com");
        tap(R.id.image_favourite);
        assertTrue(document("favourite/" + FirebaseAuth.getInstance().getUid() + "/videos/sampleVid03").exists());
        shadowOf(search).clickMenuItem(R.id.ic_search);
        search.findViewById(R.id.search_voice).performClick();
        // A cancelled recognition returns no data, and the user stays signed in.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(App.isLoggedIn());
    }

    @Test
    public void searchOpenedWithAQueryListsItsResultsAndStopsAfterTheLastPage() throws Exception {
        Activity home = startHome();
        // Opened with a query, search shows its results at once. After the last page a further
        // swipe adds nothing, so the list keeps its two rows.
        SearchActivity.Companion.start(home, "song");
        harness.settle();
        RecyclerView results = harness.top().findViewById(R.id.recycler_view);
        until(() -> texts(results).equals(List.of("Sample song one", "about 2 years ago")));
        swipe(results, 0, -200);
        until(() -> texts(results).contains("Sample song two"));
        swipe(results, 0, -200);
        harness.settle();
        assertEquals(List.of("Sample song one", "about 2 years ago", "Sample song two", "about 2 years ago"), texts(results));
    }

    // ---- the user's and the system's part ----

    /** A user who signed in on an earlier run; gives the uid. */
    private static String signedIn(String email) {
        // The idle lets the sign-in task finish before the uid is read. Tests call this before
        // startHome so the app starts with the user signed in.
        FirebaseAuth.getInstance().signInWithEmailLink(email, "https://auth.example/signin?mode=signIn&oobCode=1");
        shadowOf(Looper.getMainLooper()).idle();
        return FirebaseAuth.getInstance().getUid();
    }

    private HomeActivity startHome() throws Exception {
        // With the intro marked seen, launch goes straight to Home, and a new Harness starts a new
        // process on each call.
        App.preferences.setIntroShown(true);
        harness = new Harness().startProcess();
        return (HomeActivity) harness.launch();
    }

    /** Waits, as the user does, for what the app shows next. */
    private void until(BooleanSupplier shown) {
        // The condition is checked before each of up to 40 settle rounds, so a condition that is
        // already true costs no rounds. The final assert fails the test if it never holds.
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            harness.settle();
        }
        assertTrue(shown.getAsBoolean());
    }


    /** Taps a text: a list's row, or the clickable view it lies on. */
    private void tapText(View root, String text) {
        View view = Harness.find(root, text);
        assertNotNull("No \"" + text + "\"", view);
        // A ListView handles taps through its item click listener, so its rows are clicked by
        // position. Any other text is tapped on its nearest clickable ancestor.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        harness.settle();
    }

    private void tapInDialog(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps a view of the top screen, or of the fullscreen player's dialog. */
    private void tap(int id) {
        // Falls back to the latest dialog when the top screen lacks the id, which is where the
        // controls live in fullscreen. Tapping a hidden view fails the test.
        View view = harness.top().findViewById(id);
        if (view == null) {
            view = ShadowDialog.getLatestDialog().findViewById(id);
        }
        assertTrue(view.isShown());
        view.performClick();
        harness.settle();
    }

    private void tapRowButton(View list, String title, int button) {
        // Climbs from the title to its clickable row, then taps the button inside that row, so the
        // button of the right row is used.
        View row = Harness.find(list, title);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.findViewById(button).performClick();
        harness.settle();
    }

    /** A finger down on the middle of the view's first touchable child, moved by dx, dy, and lifted. */
    private void swipe(ViewGroup view, float dx, float dy) {
        Rect area = new Rect();
        // A DraggableView is dragged by its main child, starting from the centre of that child's
        // hit rect. Other views start in the middle across and three quarters down. An upward
        // swipe of half the height, as used above, therefore ends a quarter down and stays inside
        // the view.
        View child = view instanceof DraggableView ? view.findViewById(R.id.main) : view;
        child.getHitRect(area);
        float x = child == view ? view.getWidth() / 2f : area.centerX();
        float y = child == view ? view.getHeight() * 3 / 4f : area.centerY();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each cover a tenth of the distance; for example, dx -150 moves
        // in steps of -15. The lift follows at 220 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        harness.settle();
    }

    /** The screen on top finishes with a result, which the system hands to the one below. */
    private void returnResult(Runnable action) {
        // The finishing screen is held before the action, so its result code and data can still be
        // read after it is gone. The idle lets the finish run before they are read.
        Activity finishing = harness.top();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        int code = shadowOf(finishing).getResultCode();
        Intent data = shadowOf(finishing).getResultIntent();
        harness.settle();
        // The result is delivered by hand to whatever is on top after settling, matched by the
        // finishing screen's intent.
        shadowOf(harness.top()).receiveResult(finishing.getIntent(), code, data);
        harness.settle();
    }

    private void signIn(String email) {
        ((TextView) harness.top().findViewById(android.R.id.input)).setText(email);
        returnResult(() -> harness.top().findViewById(android.R.id.button1).performClick());
    }

    /** Taps share and takes the share sheet the app opens, before anything else is started. */
    private Intent share(int button) throws InterruptedException {
        harness.top().findViewById(button).performClick();
        Intent chooser = null;
        // Polls up to 50 times, idling the looper and sleeping 20 ms so other threads can
        // progress, and takes the first started activity, which must be a chooser. If none
        // arrives, chooser stays null and the getAction call throws.
        for (int i = 0; i < 50 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private void grantStorage(Activity activity, int requestCode) {
        // The grant is recorded in the shadow application and the callback is called directly,
        // because no permission dialog runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        harness.settle();
    }

    private static String downloadedUrl() {
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download must have been queued; its URI is returned.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        return shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, in tree order, and hidden groups are not entered,
        // so the list matches what is on screen.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static DocumentSnapshot document(String path) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().document(path).get();
        // Idling the main looper lets the read task complete before getResult.
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }
}
