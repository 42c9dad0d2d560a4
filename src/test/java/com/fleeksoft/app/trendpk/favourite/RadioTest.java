/*
 * Drives the radio end to end through the running app. It opens the Radio tab, taps station rows,
 * the mini player and the notification actions, and edits Firestore documents under liveRadio to
 * change what is listed. Playback statuses arrive as String events on the default EventBus and are
 * collected into a list that tests compare in order. Notification 555 is read from the shadow
 * NotificationManager. Helpers settle the harness after every action, so each assertion sees the
 * state after all queued work has run.
 */
package com.fleeksoft.app.trendpk.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.SettingsActivity;
import com.fleeksoft.app.trendpk.helper.RadioServiceConnector;
import com.fleeksoft.app.trendpk.service.RadioService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The radio, from the launcher icon and the Radio tab, on the sample stations and the local server's streams. */
@RunWith(AppTestRunner.class)
public class RadioTest {

    /**
     * Every String posted on the default EventBus while this test is registered, in arrival order;
     * assertions read the whole list or its last entry.
     */
    private final List<String> statuses = new ArrayList<>();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private Harness harness;

    @Subscribe
    public void onEvent(String status) {
        statuses.add(status);
    }

    @Before
    public void startProcess() throws Exception {
        App.userProfile = null; // as in a new process: no profile loaded yet
        // The intro flag is set before the process starts, so the preference is already in place
        // when the harness starts the app.
        App.preferences.setIntroShown(true);
        harness = new Harness().startProcess();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** Home, then the Radio tab; the statuses posted from then on are kept. */
    private Activity radioTab() {
        Activity home = harness.launch();
        harness.tap("Radio");
        // Registering only after the tab is open means the list starts empty here, so a later tap
        // can be matched exactly against LOADING then PLAYING.
        EventBus.getDefault().register(this);
        return home;
    }

    /** A tap on a list row's text reaches the row, as a touch does. */
    private void tapRow(String text) {
        // The matched view is often a text label inside the row; the loop climbs to the first
        // clickable ancestor, which must exist, and clicks that.
        View view = Harness.find(harness.top().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        harness.settle();
    }


    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        harness.settle();
    }

    /**
     * Counts the rows of the trending list whose view type is 3, the type these tests treat as an
     * ad row.
     */
    private static int adRows(Activity home) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(R.id.recycler_view_trending)).getAdapter();
        int ads = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ads += adapter.getItemViewType(i) == 3 ? 1 : 0;
        }
        return ads;
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null once the notification with id 555 has been cancelled, which the stop and
        // destroy tests rely on.
        return shadowOf(manager).getNotification(555);
    }

    /** The user taps a notification action; the system hands the started intent to the running service. */
    private void tapAction(int index) throws Exception {
        Notification.Action action = notification().actions[index];
        // The action's pending intent keeps the service that built it, so that service can be
        // handed the intent directly.
        Service service = (Service) shadowOf(action.actionIntent).getSavedContext();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the binds recorded before
        // Sending only records a service start; the recorded intent is then passed to
        // onStartCommand by hand, with flags 0 and start id 1.
        action.actionIntent.send();
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        harness.settle();
    }

    private DocumentSnapshot document(String path) {
        // The get task completes only after the harness settles, so getResult is read after settle
        // and not before.
        Task<DocumentSnapshot> task = db.document(path).get();
        harness.settle();
        return task.getResult();
    }

    @Test
    public void theRadioTabListsTheEnabledStationsAsTheyChangeWithAdRowsAndTheSearchBoxFiltersThem() {
        // radio8 is added already disabled, so it must stay out of the list until its flag is
        // flipped below.
        db.document("liveRadio/radio8").set(Map.of("name", "Off FM", "url", "", "disabled", true, "description", "Off air"));
        Activity home = radioTab();
        List<String> texts = Harness.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Sample FM 1", "Sample FM 2", "Sample FM 3")));
        assertFalse(texts.contains("Off FM"));
        // With three enabled sample stations and no paid profile, exactly one ad row is mixed into
        // the list.
        assertEquals(1, adRows(home));

        // Merged writes change only the disabled flag; the list follows the live documents,
        // dropping radio1 and showing radio8 without a reload.
        db.document("liveRadio/radio1").set(Map.of("disabled", true), SetOptions.merge());
        db.document("liveRadio/radio8").set(Map.of("disabled", false), SetOptions.merge());
        harness.settle();
        texts = Harness.texts(home);
        assertFalse(texts.contains("Sample FM 1"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Sample FM 2", "Sample FM 3", "Off FM")));

        harness.tap("Search");
        EditText box = home.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
        // The lowercase query "fm 3" still matches "Sample FM 3", so the filter ignores case, and
        // clearing the box brings back every enabled station.
        box.setText("fm 3");
        harness.settle();
        texts = Harness.texts(home);
        assertTrue(texts.contains("Sample FM 3"));
        assertFalse(texts.contains("Sample FM 2") || texts.contains("Off FM"));
        box.setText("");
        harness.settle();
        assertTrue(Harness.texts(home).containsAll(List.of("Sample FM 2", "Sample FM 3", "Off FM")));
    }

    @Test
    public void aUserWithFullAccessGetsNoAdRows() {
        FirebaseAuth.getInstance().signInWithEmailLink("paid@example.com", "https://share.example/?mode=signIn&oobCode=1");
        // A user document with payment.paid true is what gives full access; the same station list
        // then comes with zero ad rows.
        db.document("user/" + FirebaseAuth.getInstance().getUid()).set(Map.of("payment", Map.of("paid", true)));
        Activity home = radioTab();
        assertTrue(Harness.texts(home).contains("Sample FM 1"));
        assertEquals(0, adRows(home));
    }

    @Test
    public void aStationPlaysInTheMiniPlayerAndTheNotificationWhoseActionsTheServiceAndScreenFollow() throws Exception {
        File logo = new File("target/radio-logo.png");
        // A 4x4 PNG is written to disk and its file URI set as radio2's logo, so the mini player
        // has a real image to load and show.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        db.document("liveRadio/radio2").set(Map.of("logo", logo.toURI().toString()), SetOptions.merge());
        Activity home = radioTab();
        tapRow("Sample FM 2");
        assertEquals(List.of("PlaybackStatus_LOADING", "PlaybackStatus_PLAYING"), statuses);
        View player = home.findViewById(R.id.sub_player);
        assertTrue(player.isShown());
        assertEquals("Sample FM 2", ((TextView) player.findViewById(R.id.name)).getText().toString());
        assertEquals("Karachi, Pakistan", ((TextView) player.findViewById(R.id.description_text)).getText().toString());
        assertNotNull(((ImageView) player.findViewById(R.id.trending_image)).getDrawable());
        assertEquals("Sample FM 2", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification().flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        // While playing, action 0 pauses and action 1 stops; after a pause, action 0 switches to
        // play, as checked further down.
        assertEquals(RadioService.ACTION_PAUSE, shadowOf(notification().actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals(RadioService.ACTION_STOP, shadowOf(notification().actions[1].actionIntent).getSavedIntent().getAction());

        tap(home, R.id.playTrigger);
        assertEquals("PlaybackStatus_PAUSED", statuses.get(statuses.size() - 1));
        // The playTrigger icon is checked by the resource it was made from: play arrow while
        // paused, pause while playing.
        assertEquals(R.drawable.ic_play_arrow_white_40dp, shadowOf(((ImageView) home.findViewById(R.id.playTrigger)).getDrawable()).getCreatedFromResId());
        tap(home, R.id.playTrigger);
        assertEquals("PlaybackStatus_PLAYING", statuses.get(statuses.size() - 1));

        tapAction(0);
        assertEquals("PlaybackStatus_PAUSED", statuses.get(statuses.size() - 1));
        assertEquals(RadioService.ACTION_PLAY, shadowOf(notification().actions[0].actionIntent).getSavedIntent().getAction());
        tapAction(0);
        assertEquals("PlaybackStatus_PLAYING", statuses.get(statuses.size() - 1));
        assertEquals(R.drawable.ic_pause_white_40dp, shadowOf(((ImageView) home.findViewById(R.id.playTrigger)).getDrawable()).getCreatedFromResId());
        // Stop ends in IDLE, hides the mini player and cancels the notification, all from one
        // notification action.
        tapAction(1);
        assertEquals("PlaybackStatus_IDLE", statuses.get(statuses.size() - 1));
        assertFalse(home.findViewById(R.id.sub_player).isShown());
        assertNull(notification());
    }

    @Test
    public void aSignedInUserFavouritesAStationAfterTheSignInDialogAndSharesIt() {
        Activity home = radioTab();
        tapRow("Sample FM 2");
        tap(home, R.id.button_fav);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Favouriting while signed out opens this dialog; its positive button leads to the email
        // sign-in screen, which returns to home once submitted.
        assertEquals("You need to login to use this feature", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        harness.settle();
        ((EditText) harness.top().findViewById(android.R.id.input)).setText("fan@example.com");
        tap(harness.top(), android.R.id.button1);
        assertEquals(home, harness.top());

        tapRow("Sample FM 2");
        // Favourites are stored per user under favourite/<uid>/liveRadio/<station id>, so the same
        // button adds the document and a second tap deletes it.
        String favourite = "favourite/" + FirebaseAuth.getInstance().getUid() + "/liveRadio/radio2";
        tap(home, R.id.button_fav);
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Sample FM 2", document(favourite).toObject(Map.class).get("name"));
        tap(home, R.id.button_fav);
        assertEquals("Removed from Favourites!", ShadowToast.getTextOfLatestToast());
        assertFalse(document(favourite).exists());

        home.findViewById(R.id.button_share).performClick();
        // A dialog stays up while the share link is built; the loop idles the main looper up to
        // 100 times until the chooser activity is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the link itself; its type and radioDocId parameters are what let the
        // app reopen this station.
        Uri link = Uri.parse(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share.example", link.getAuthority());
        assertEquals("radio", link.getQueryParameter("type"));
        assertEquals("radio2", link.getQueryParameter("radioDocId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStreamThatFailsShowsAToastAndIsCountedOncePerFailure() {
        // The stream URL points at the local server's radio/9 path, named by the api.videos.url
        // system property, which is expected to fail to play.
        db.document("liveRadio/radio9").set(Map.of("name", "Silent FM", "url", System.getProperty("api.videos.url") + "radio/9",
                "disabled", false, "description", "Nowhere"));
        radioTab();
        tapRow("Silent FM");
        assertEquals("Radio Link Is Not Working!", ShadowToast.getTextOfLatestToast());
        // Each failure adds one to notWorkingCount in a document keyed by the station's name: 1
        // after the first tap, 2 after the second.
        assertEquals(1L, (long) document("mediaIssue/error/radio/Silent FM").getLong("notWorkingCount"));
        tapRow("Silent FM");
        assertEquals(2L, (long) document("mediaIssue/error/radio/Silent FM").getLong("notWorkingCount"));
    }

    @Test
    public void aSharedRadioLinkOpensHomeOnTheRadioListPlayingThatStation() {
        // Registered before the link is opened, because playback starts during launch; only the
        // last two statuses are compared.
        EventBus.getDefault().register(this);
        Uri link = new Uri.Builder().scheme("https").authority("share.example")
                .appendQueryParameter("$canonical_id", "news/radio3").appendQueryParameter("$og_title", "Sample FM 3")
                .appendQueryParameter("$og_description", "Quetta, Pakistan").appendQueryParameter("$og_image_url", "")
                .appendQueryParameter("radioDocId", "radio3").appendQueryParameter("type", "radio")
                .appendQueryParameter("url", System.getProperty("api.videos.url") + "radio/3").build();
        Intent open = new Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The VIEW intent is pointed at whichever activity the package manager resolves for the
        // link, as a browser hand-off would be.
        open.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).getComponentInfo().getComponentName());
        RuntimeEnvironment.getApplication().startActivity(open);
        harness.settle();

        Activity home = harness.top();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(Harness.texts(home).containsAll(List.of("Sample FM 1", "Sample FM 2")));
        // Home opens on the radio list with radio3, named by radioDocId, loaded into the mini
        // player and the notification.
        assertEquals("Sample FM 3", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertTrue(home.findViewById(R.id.sub_player).isShown());
        assertEquals(List.of("PlaybackStatus_LOADING", "PlaybackStatus_PLAYING"), statuses.subList(statuses.size() - 2, statuses.size()));
        assertEquals("Sample FM 3", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void homeStopsTheStreamWhenItComesBackAndUnbindsOnceWhenDestroyed() {
        Activity home = radioTab();
        tapRow("Sample FM 1");
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ic_setting_main, 0);
        harness.settle();
        assertEquals(SettingsActivity.class, harness.top().getClass());
        harness.top().onBackPressed();
        harness.settle();
        assertEquals(home, harness.top());
        assertEquals("PlaybackStatus_IDLE", statuses.get(statuses.size() - 1));
        assertFalse(home.findViewById(R.id.sub_player).isShown());
        assertNull(notification());

        tapRow("Sample FM 1");
        assertNotNull(notification());
        home.onBackPressed();
        harness.settle();
        // Backing out of home destroys it, which cancels the notification and leaves no bound
        // service connection.
        assertTrue(home.isDestroyed());
        assertNull(notification());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // A second unbind through the connector adds nothing: only one unbound connection is
        // recorded in total.
        RadioServiceConnector.getInstance(home).unbindService();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
