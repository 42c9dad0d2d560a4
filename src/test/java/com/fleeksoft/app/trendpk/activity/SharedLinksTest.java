/*
 * Checks that links made by the app's share buttons and invite screen lead back to their content
 * when opened from outside. Each test shares from inside a running app and takes the text handed
 * to the share sheet. It then backs out with UserSteps.leave until no screen is left, and opens
 * the link as the system would, by starting HomeActivity with an ACTION_VIEW intent. Firestore is
 * read afterwards to check what opening an invite link wrote.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.leave;
import static com.fleeksoft.app.trendpk.activity.UserSteps.nav;
import static com.fleeksoft.app.trendpk.activity.UserSteps.open;
import static com.fleeksoft.app.trendpk.activity.UserSteps.openSettings;
import static com.fleeksoft.app.trendpk.activity.UserSteps.pref;
import static com.fleeksoft.app.trendpk.activity.UserSteps.sharedText;
import static com.fleeksoft.app.trendpk.activity.UserSteps.signIn;
import static com.fleeksoft.app.trendpk.activity.UserSteps.tapFirstRow;
import static com.fleeksoft.app.trendpk.activity.UserSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Links made by the app's shares, opened later in Home. */
@RunWith(AppTestRunner.class)
public class SharedLinksTest {

    private final Harness harness = new Harness();

    /** Shares what the player shows, leaves the app, then opens the link. */
    private HomeActivity shareAndOpen(HomeActivity home) {
        // Uses the share button on Home's player for both videos and TV channels.
        home.findViewById(R.id.image_share).performClick();
        String link = sharedText();
        leave(harness);
        return (HomeActivity) open(harness, link);
    }

    @Test
    public void videoChannelAndNewsLinksOpenWhatTheyCarry() throws Exception {
        App.preferences.setIntroShown(true);
        HomeActivity home = (HomeActivity) harness.startProcess().launch();
        tapRow(harness, "Sample song one");
        home = shareAndOpen(home);
        assertEquals("sampleVid01", home.getCurrentVideo().getId());
        assertTrue(Harness.texts(home).contains("Sample song one"));

        nav(harness, "Live TV");
        // Channel rows show banners rather than text, so the first row of the shown list is
        // tapped.
        tapFirstRow(harness, home.findViewById(R.id.fragment_container));
        home = shareAndOpen(home);
        assertEquals("Sample News Live", home.getCurrentTv().getName());

        nav(harness, "News");
        tapRow(harness, "لاہور میں بارش کا نیا سلسلہ");
        // News is shared from the detail screen's menu, not from the player button, and its link
        // opens NewsDetailActivity.
        shadowOf(harness.top()).clickMenuItem(R.id.action_share);
        String link = sharedText();
        leave(harness);
        Activity news = open(harness, link);
        assertEquals(NewsDetailActivity.class, news.getClass());
        assertTrue(Harness.texts(news).contains("لاہور میں بارش کا نیا سلسلہ"));
    }

    @Test
    public void anInviteLinkCountsOneInstallForEachOtherDevice() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // ANDROID_ID stands for the device. Opening the link on the inviter's own device-a must
        // not record that device.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-a");
        Activity settings = openSettings(harness);
        pref(harness, "Invite friends");
        harness.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        harness.settle();
        signIn(harness, settings, "host@mail.example");
        String host = FirebaseAuth.getInstance().getUid();
        String link = ((TextView) harness.top().findViewById(R.id.text_link)).getText().toString();
        leave(harness);
        open(harness, link);
        assertFalse(FirebaseFirestore.getInstance().document("deviceInfo/device-a").get().getResult().exists());

        leave(harness);
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-b");
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInAnonymously();
        // A new anonymous user opens the link twice on device-b. The device gets recorded and the
        // inviter's referralInstalls is 1, so the second opening on the same device does not count
        // again.
        for (int opened = 0; opened < 2; opened++) {
            open(harness, link);
            leave(harness);
        }
        assertTrue(FirebaseFirestore.getInstance().document("deviceInfo/device-b").get().getResult().exists());
        assertEquals(1L, (long) FirebaseFirestore.getInstance().document("user/" + host).get().getResult()
                .getLong("referralInstalls"));
    }
}
