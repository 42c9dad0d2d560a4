/*
 * Robolectric tests of the Live TV tab of the Home screen, run on sample Firestore data and a
 * local video server. Tests seed livetv channel documents through save, which settles so the app's
 * listeners see each change. They open the tab through openLiveTab and tap rows. Then they check
 * what is shown and what the app wrote back: view stats, favourites, issue reports and disabled
 * flags. The helpers search only views on show and read a list's channels from its adapter's items
 * field by reflection. The After hook resets static process state that would otherwise carry into
 * the next test.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.favourite.LiveTvFragment;
import com.fleeksoft.app.trendpk.model.Channel;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Live TV on the sample data and the local server, from the Home screen's Live TV tab. */
@RunWith(AppTestRunner.class)
public class LiveTvTest {

    /**
     * Shared by the helpers; home is set each time a test launches the Home screen.
     */
    private final Harness harness = new Harness();
    private HomeActivity home;

    @After
    public void forgetProcessState() {
        // Both are static and outlive a test in the same JVM, so they are reset after every test.
        App.isPremium = false;
        LiveTvFragment.allChannels.clear();
    }

    @Test
    public void liveTabShowsATabPerCategoryItsEnabledChannelsAsTheyChangeOrNoLiveTv() throws Exception {
        Map<String, Object> off = channel("tv3", "Sample News Off", 1, "live/master.m3u8", false);
        // Overrides the false set by channel(), so tv3 must stay out of the News list, which then
        // holds one channel.
        off.put("disabled", true);
        save(off);
        // A category with no channels, used at the end of the test to reach an empty page.
        db().document("tvCategories/3").set(Map.of("id", 3, "order", 0, "title", "Sports"));
        openLiveTab();
        List<String> texts = Harness.texts(home);
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("News", "Entertainment", "Sports")) >= 0);
        assertEquals(1, channelList().getAdapter().getItemCount());

        // Saved while the tab is open, so the count moving from 1 to 2 shows that the list follows
        // live changes.
        save(channel("tv4", "Sample News Two", 1, "live/master.m3u8", false));
        assertEquals(2, channelList().getAdapter().getItemCount());

        // The arrow opens the category grid; choosing an entry must hide it again.
        home.findViewById(R.id.image_detail_arrow).performClick();
        RecyclerView grid = home.findViewById(R.id.recycler_view_categories);
        assertTrue(grid.isShown());
        // Position 2 is the third category, Sports, whose page has no channels and so shows "No
        // Live TV".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        harness.settle();
        assertFalse(grid.isShown());
        assertTrue(Harness.texts(home).contains("No Live TV"));
    }

    @Test
    public void favouriteChannelsAreMarkedInTheLists() throws Exception {
        String uid = signIn();
        // The favourite is stored under favourite/<uid>/liveTv/<channel id> before the tab opens,
        // so the first row loads already marked.
        db().document("favourite/" + uid + "/liveTv/tv1").set(channel("tv1", "Sample News Live", 1, "live/master.m3u8", false));
        openLiveTab();
        assertTrue(shownChannels(channelList()).get(0).isFavourite());

        save(channel("tv3", "Sample News Two", 1, "live/master.m3u8", false));
        // Playing tv3 fills the related list with the other News channel, tv1, at position 0.
        tapRow(channelList(), channelIndex("tv3"));
        assertTrue(shownChannels(relatedList()).get(0).isFavourite());
        // After the favourite is deleted and settled, playing tv3 again must rebuild the related
        // list without the mark.
        db().document("favourite/" + uid + "/liveTv/tv1").delete();
        harness.settle();
        tapRow(channelList(), channelIndex("tv3"));
        assertFalse(shownChannels(relatedList()).get(0).isFavourite());
    }

    @Test
    public void anHlsChannelPlaysLiveWithItsQualitiesAndRelatedChannelsAndIsCounted() throws Exception {
        save(channel("tv3", "Sample News Two", 1, "live/master.m3u8", false));
        openLiveTab();
        tapRow(channelList(), channelIndex("tv1"));

        assertEquals("Sample News Live", home.getCurrentTv().getName());
        assertTrue(home.findViewById(R.id.player_live_broadcast_text).isShown());
        assertFalse(home.findViewById(R.id.player_seek_bar_controls).isShown());
        assertFalse(home.findViewById(R.id.image_disbale).isShown());
        assertEquals(List.of("Sample News Two"), names(relatedList()));
        // Both plays are counted in the one liveTvStats/1 document, so the count reads 1 here and
        // 2 after the second play.
        assertEquals(1L, (long) stats().getLong("viewCounts"));

        home.findViewById(R.id.image_setting).performClick();
        // Compared as sets, so the order of the dialog's items does not matter.
        assertEquals(Set.of("360p", "480p", "720p"), new HashSet<>(items(dialog("Select Video Quality"))));

        tapRow(relatedList(), 0);
        assertEquals("Sample News Two", home.getCurrentTv().getName());
        assertEquals(List.of("Sample News Live"), names(relatedList()));
        assertEquals(2L, (long) stats().getLong("viewCounts"));
    }

    @Test
    public void aYouTubeChannelPlaysEmbeddedAndItsRelatedListFollowsOnlyItsCategory() throws Exception {
        save(channel("tv3", "Sample YouTube Two", 2, "https://www.youtube.com/watch?v=sampleVid02", true));
        openLiveTab();
        // The first News row is played first, so the player is already open when the test switches
        // to Entertainment and plays tv2.
        tapRow(channelList(), 0);
        harness.tap("Entertainment");
        tapRow(channelList(), channelIndex("tv2"));

        assertEquals("Sample YouTube Live", home.getCurrentTv().getName());
        assertTrue(home.findViewById(R.id.container_youtube).isShown());
        assertFalse(home.findViewById(R.id.exoplayer_view).isShown());
        // A News channel saved while the YouTube channel plays must not enter its related list,
        // which keeps only Entertainment channels.
        save(channel("tv4", "Sample News Two", 1, "live/master.m3u8", false));
        assertEquals(List.of("Sample YouTube Two"), names(relatedList()));
    }

    @Test
    public void aChannelAfterAVideoKeepsNoneOfTheVideosStreamsRelatedVideosOrBlocks() throws Exception {
        // A YouTube link with no video id, played straight after a real video.
        save(channel("tv3", "Sample Unplayable", 2, "https://www.youtube.com/watch", true));
        save(channel("tv4", "Sample Replay", 2, "vod/master.m3u8", false));
        App.preferences.setAutoPlay(true);
        App.preferences.setIntroShown(true);
        // Launched directly rather than through openLiveTab, because a video from the Home feed
        // must play first.
        home = (HomeActivity) harness.startProcess().launch();
        tapRowWith("Sample song one");
        assertFalse(home.getRelatedVideos().isEmpty());
        harness.tap("Live TV");
        harness.tap("Entertainment");
        tapRow(channelList(), channelIndex("tv3"));

        // The earlier video's document must remain, and the failing channel must add no block
        // entry for that video.
        assertTrue(db().document("youtubeVideos/1:sampleVid01").get().getResult().exists());
        assertFalse(db().document("youtubeBlockedVideos/sampleVid01").get().getResult().exists());
        home.findViewById(R.id.image_setting).performClick();
        // The video's qualities must not carry over, so no quality dialog opens.
        assertNull(dialog("Select Video Quality"));

        tapRow(channelList(), channelIndex("tv4"));
        // Two minutes of main-looper time let the recorded stream run until the play button takes
        // its replay tag; the playback type must then be the TV kind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        harness.settle();
        assertEquals(HomeActivity.Companion.getTvKind(), home.getPlaybackType());
        assertEquals("replay", home.findViewById(R.id.play_button).getTag());
    }

    @Test
    public void aBrokenChannelIsReportedOnceAndAnUnreachableOneNot() throws Exception {
        // missing.m3u8 is a file the local server lacks; port 1 on loopback refuses connections,
        // so the two channels fail in different ways.
        save(channel("tv3", "Sample Broken", 1, "live/missing.m3u8", false));
        save(channel("tv4", "Sample Unreachable", 1, "http://127.0.0.1:1/live/master.m3u8", false));
        openLiveTab();
        tapRow(channelList(), channelIndex("tv3"));
        tapRow(channelList(), channelIndex("tv4"));

        // Issue documents are keyed by channel name, and only the broken channel gets one, with a
        // count of 1.
        DocumentSnapshot broken = db().document("mediaIssue/error/tv/Sample Broken").get().getResult();
        assertEquals(1L, (long) broken.getLong("notWorkingCount"));
        assertFalse(db().document("mediaIssue/error/tv/Sample Unreachable").get().getResult().exists());
    }

    @Test
    public void aChannelIsFavouritedAndSharedFromThePlayerAndFromTheFavouritesTab() throws Exception {
        String uid = signIn();
        openLiveTab();
        tapRow(channelList(), 0);
        home.findViewById(R.id.image_favourite).performClick();
        harness.settle();
        assertEquals("Added to Favourites!", ShadowToast.getTextOfLatestToast());
        assertTrue(db().document("favourite/" + uid + "/liveTv/tv1").get().getResult().exists());
        // The player's share button shares on a tap; the favourites row further down shares on a
        // long press.
        assertShared(home.findViewById(R.id.image_share), false);

        harness.tap("Favourites");
        harness.tap("Live TV");
        // The favourites sub-list is found by its own id, among views on show only.
        RecyclerView favourites = shownList(R.id.subscription_recyclerview);
        assertEquals(List.of("tv1"), ids(favourites));
        assertShared(favourites.findViewHolderForAdapterPosition(0).itemView, true);
        tapRow(favourites, 0);
        // A channel opened from the favourites list shows the "fav" tag, so the next click removes
        // it.
        assertEquals("fav", home.findViewById(R.id.image_favourite).getTag());
        home.findViewById(R.id.image_favourite).performClick();
        harness.settle();
        assertEquals("Removed from Favourites!", ShadowToast.getTextOfLatestToast());
        // Removing the only favourite empties the tab, which then shows "No Favourites".
        assertTrue(Harness.texts(home).contains("No Favourites"));
    }

    @Test
    public void reportVideoOnAChannelWritesItsReport() throws Exception {
        openLiveTab();
        tapRow(channelList(), 0);
        home.findViewById(R.id.player_image_report).performClick();
        AlertDialog dialog = dialog("Report Video");
        assertEquals(List.of("Slow Link", "Link Not Working", "Incorrect Link", "Inappropriate Content"), items(dialog));
        // Item 1 is "Link Not Working"; the report counter is stored under the key with no spaces.
        listOf(dialog).performItemClick(null, 1, 1);
        harness.settle();

        assertEquals("Video Reported!", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, (long) db().document("mediaIssue/report/tv/Sample News Live").get().getResult().getLong("LinkNotWorking"));
    }

    @Test
    public void anAdminDisablesTheChannelAfterAskingAndItLeavesTheList() throws Exception {
        // The admins document for the signed-in uid is what shows the disable button, which a
        // plain viewer never sees.
        db().document("admins/" + signIn()).set(Map.of("name", "admin"));
        save(channel("tv3", "Sample News Two", 1, "live/master.m3u8", false));
        openLiveTab();
        tapRow(channelList(), channelIndex("tv1"));
        home.findViewById(R.id.image_disbale).performClick();
        AlertDialog dialog = dialog("Are you sure to disable this TV channel");
        // Only the positive button confirms; the channel is then flagged disabled and the list
        // keeps tv3 alone.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        harness.settle();

        assertEquals(Boolean.TRUE, db().document("livetv/tv1").get().getResult().toObject(Map.class).get("disabled"));
        assertEquals(List.of("tv3"), ids(channelList()));
    }

    @Test
    public void aRestrictedConfigHasNoLiveTvSlideOrTab() throws Exception {
        // Merged, so the rest of the sample app config stays in place.
        db().document("config/app").set(Map.of("restrictedMode", true), com.google.firebase.firestore.SetOptions.merge());
        Activity intro = harness.startProcess().launch();
        // The three intro slides are walked with NEXT and the last with DONE; no slide, and not
        // the Home screen after, may mention Live TV.
        for (String slide : new String[]{"Trending Videos", "News", "Listen Radio"}) {
            assertFalse(Harness.texts(intro).contains("Live TV"));
            harness.tap(slide.equals("Listen Radio") ? "DONE" : "NEXT \u2192");
        }
        assertFalse(Harness.texts(harness.top()).contains("Live TV"));
        assertTrue(Harness.texts(harness.top()).contains("Radio"));
    }

    @Test
    public void viewCountsStartOnAMissingStatsDocumentAndAddUp() {
        // No stats documents are seeded: the first count creates the document and the second adds
        // to it, giving 2 for video 7. News views go to a separate collection, so news 7 reads 1.
        App.getApi().countVideoView(7);
        App.getApi().countVideoView(7);
        App.getApi().countNewsView(7);
        assertEquals(2L, (long) db().document("videoStats/7").get().getResult().getLong("viewCounts"));
        assertEquals(1L, (long) db().document("newsStats/7").get().getResult().getLong("viewCounts"));
    }

    // ---- the app's screens, as a user sees and taps them

    private void openLiveTab() throws Exception {
        App.preferences.setIntroShown(true);
        home = (HomeActivity) harness.startProcess().launch();
        harness.tap("Live TV");
    }

    /** Taps the row showing the text, as a touch on the text reaches the row's click. */
    private void tapRowWith(String text) {
        View view = find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        harness.settle();
    }

    private void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        harness.settle();
    }

    /** Long-presses or taps the view, and reads the share sheet the app opens with a Branch link. */
    private void assertShared(View view, boolean longPress) {
        // Clears queued starts so the intent read below is the one this click opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        // Idling the main looper lets the app finish building the link and start the share sheet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://share.example/") && link.contains("tvId=tv1"));
    }

    /** The channel list of the Live TV tab's page on show. */
    private RecyclerView channelList() {
        return shownList(R.id.recycler_view);
    }

    /** The player's related list. */
    private RecyclerView relatedList() {
        // Scoped to drag_view because the channel pages use the same recycler_view id.
        return home.findViewById(R.id.drag_view).findViewById(R.id.recycler_view);
    }

    private RecyclerView shownList(int id) {
        // Only views on show count, so of the pages in the tab the list of the page on screen is
        // returned.
        return (RecyclerView) find(home.findViewById(R.id.fragment_container), v -> v.getId() == id);
    }

    /** The first view on show that is the one wanted. */
    private static View find(View view, Predicate<View> wanted) {
        // Depth-first in child order: a view is tested before its children. Returns null when
        // nothing on show matches.
        if (view.isShown() && wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int channelIndex(String id) throws Exception {
        // Gives -1 when the channel is not in the list on show.
        return ids(channelList()).indexOf(id);
    }

    private static List<Channel> shownChannels(RecyclerView list) throws Exception {
        // Reads the adapter's private items field by reflection and copies it, so the removal
        // below leaves the adapter untouched.
        java.lang.reflect.Field items = list.getAdapter().getClass().getDeclaredField("items");
        items.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Channel> channels = new ArrayList<>((List<Channel>) items.get(list.getAdapter()));
        // Removes the first null entry, if any, so only channels are returned.
        channels.remove(null);
        return channels;
    }

    private static List<String> ids(RecyclerView list) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Channel channel : shownChannels(list)) {
            ids.add(channel.getId());
        }
        return ids;
    }

    private static List<String> names(RecyclerView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (Channel channel : shownChannels(list)) {
            names.add(channel.getName());
        }
        return names;
    }

    /** The dialog on show, when it has this title. */
    private static AlertDialog dialog(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null instead of failing when the latest dialog is not an AlertDialog, is closed
        // or has another title, so tests can also assert that no dialog opened.
        return dialog instanceof AlertDialog && dialog.isShowing()
                && title.contentEquals(shadowOf(dialog).getTitle()) ? (AlertDialog) dialog : null;
    }

    private static ListView listOf(Dialog dialog) {
        // The first ListView on show in the dialog's window, which holds its choice items.
        return (ListView) find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
    }

    private static List<String> items(AlertDialog dialog) {
        ListView list = listOf(dialog);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their toString text.
            items.add(list.getAdapter().getItem(i).toString());
        }
        return items;
    }

    // ---- the data

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static DocumentSnapshot stats() {
        // Read fresh from Firestore on every call, so each assert sees the latest count.
        return db().document("liveTvStats/1").get().getResult();
    }

    /** A livetv document; links without a scheme are on the local server. */
    private static Map<String, Object> channel(String id, String name, int category, String link, boolean youtube) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        doc.put("name", name);
        doc.put("categoryId", category);
        doc.put("disabled", false);
        doc.put("isYoutube", youtube);
        doc.put("link", link.contains(":") ? link : System.getProperty("api.videos.url") + link);
        doc.put("bannerImg", "https://images.example/tv/" + id + ".png");
        doc.put("timestamp", Timestamp.now());
        return doc;
    }

    private void save(Map<String, Object> channel) {
        // The document id comes from the map's id; settling makes listeners apply the change
        // before the next check.
        db().document("livetv/" + channel.get("id")).set(channel);
        harness.settle();
    }

    private static String signIn() {
        // Signing in makes getUid return this user's id, which is handed back for building
        // document paths.
        FirebaseAuth.getInstance().signInWithEmailLink("viewer@example.com",
                "https://trendpk.example/?mode=signIn&oobCode=sample");
        return FirebaseAuth.getInstance().getUid();
    }
}
