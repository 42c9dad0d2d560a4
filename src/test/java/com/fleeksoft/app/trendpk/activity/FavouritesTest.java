/*
 * Covers Home's Favourites tab. Before sign-in it shows a login prompt; after sign-in it shows
 * Videos, Live TV and Radio lists fed by Firestore documents under favourite/{uid}/{kind}. Tests
 * write or delete those documents directly and settle, so the lists change without any user
 * action. Row taps check which video, channel or station becomes current, and restricted mode, set
 * through config/app, removes the Live TV tab.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.nav;
import static com.fleeksoft.app.trendpk.activity.UserSteps.signIn;
import static com.fleeksoft.app.trendpk.activity.UserSteps.tapFirstRow;
import static com.fleeksoft.app.trendpk.activity.UserSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** The favourites tab: the sign-in prompt, then one list per kind that follows favourite/{uid}. */
@RunWith(AppTestRunner.class)
public class FavouritesTest {

    private final Harness harness = new Harness();

    private HomeActivity favouritesTab() throws Exception {
        App.preferences.setIntroShown(true);
        HomeActivity home = (HomeActivity) harness.startProcess().launch();
        nav(harness, "Favourites");
        return home;
    }

    private static DocumentReference favourite(String path) {
        // Uses the signed-in uid, so call it only after sign-in; before that getUid gives null.
        return FirebaseFirestore.getInstance().document("favourite/" + FirebaseAuth.getInstance().getUid() + "/" + path);
    }

    @Test
    public void signInShowsTheListsAndATapPlaysTheVideoChannelOrStation() throws Exception {
        HomeActivity home = favouritesTab();
        assertTrue(Harness.texts(home).contains("Login to keep your favourite videos, channels and stations"));
        harness.tap("Login");
        // Signing in through the prompt replaces it with the three tabs and an empty state.
        signIn(harness, home, "fan@mail.example");
        assertTrue(Harness.texts(home).containsAll(List.of("Videos", "Live TV", "Radio", "No Favourites")));

        // Each kind has its own subcollection: videos, liveTv and liveRadio.
        favourite("videos/sampleVid01").set(Map.of("id", "sampleVid01", "title", "Sample song one", "timestamp", new Date()));
        favourite("liveTv/tv1").set(Map.of("id", "tv1", "name", "Sample News Live", "timestamp", new Date(),
                "link", "http://127.0.0.1:1/live/master.m3u8"));
        favourite("liveRadio/radio1").set(Map.of("name", "Sample FM 1", "description", "Lahore", "url", "http://127.0.0.1:1/radio/1"));
        // One settle lets the lists show all three new documents before any row is tapped.
        harness.settle();
        tapRow(harness, "Sample song one");
        assertEquals("sampleVid01", home.getCurrentVideo().getId());
        // Going back returns to the Favourites tabs, so the next tab can be picked.
        home.onBackPressed();
        harness.tap("Live TV");
        // The channel is tapped by position, as the first row inside the fragment container.
        tapFirstRow(harness, home.findViewById(R.id.fragment_container));
        assertEquals("tv1", home.getCurrentTv().getId());

        home.onBackPressed();
        harness.tap("Radio");
        tapRow(harness, "Sample FM 1");
        assertEquals("Sample FM 1", App.liveBroadcastTitle);
        View heart = home.findViewById(R.id.button_fav);
        // The station is already a favourite, so the first click removes it (toast, document gone,
        // Radio list empty) and the second click writes it back.
        heart.performClick();
        harness.settle();
        assertEquals("Removed from Favourites!", ShadowToast.getTextOfLatestToast());
        assertFalse(favourite("liveRadio/radio1").get().getResult().exists());
        assertTrue(Harness.texts(home).contains("No Favourites"));
        heart.performClick();
        harness.settle();
        assertTrue(favourite("liveRadio/radio1").get().getResult().exists());
        assertFalse(Harness.texts(home).contains("No Favourites"));
    }

    @Test
    public void aRemovedFavouriteLeavesTheList() throws Exception {
        // Signing in and writing the favourite before launch means the tab opens with the list
        // already filled.
        FirebaseAuth.getInstance().signInWithEmailLink("fan@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        favourite("videos/sampleVid01").set(Map.of("id", "sampleVid01", "title", "Sample song one", "timestamp", new Date()));
        HomeActivity home = favouritesTab();
        assertTrue(Harness.texts(home).contains("Sample song one"));
        // Deleting the document while the tab is open takes the row away and brings back the empty
        // state.
        favourite("videos/sampleVid01").delete();
        harness.settle();
        assertFalse(Harness.texts(home).contains("Sample song one"));
        assertTrue(Harness.texts(home).contains("No Favourites"));
    }

    @Test
    public void restrictedModeHasNoLiveTvTab() throws Exception {
        // Without merge, this set replaces config/app with just this one flag.
        FirebaseFirestore.getInstance().document("config/app").set(Map.of("restrictedMode", true));
        FirebaseAuth.getInstance().signInWithEmailLink("fan@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        HomeActivity home = favouritesTab();
        List<String> texts = Harness.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Videos", "Radio")));
        assertFalse(texts.toString(), texts.contains("Live TV"));
    }
}
