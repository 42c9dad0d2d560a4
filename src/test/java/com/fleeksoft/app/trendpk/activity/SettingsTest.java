/*
 * Checks the Settings rows a user reaches from the dialog shown on the first Home start: what each
 * row opens, and how login, logout, invite and the subscription state change which rows appear.
 * Each test opens Settings through UserSteps, taps rows by title with pref, settles the Harness,
 * and reads the list back with rows, which returns every title followed by its summary. Sign-in is
 * completed with UserSteps.signIn, which hands the result back to the Settings activity.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.openSettings;
import static com.fleeksoft.app.trendpk.activity.UserSteps.pref;
import static com.fleeksoft.app.trendpk.activity.UserSteps.rows;
import static com.fleeksoft.app.trendpk.activity.UserSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.billingclient.api.b_2;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Settings, opened from the prompt of the first Home start, row by row. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    private final Harness harness = new Harness();
    private Activity settings;

    /**
     * App.userProfile is static and outlives a test, so a profile left behind by an earlier test
     * would change which rows show.
     */
    @Before
    public void noProfileYet() {
        App.userProfile = null;
    }

    private void openSettingsFromTheFirstStartPrompt() throws Exception {
        settings = openSettings(harness);
        assertEquals(SettingsActivity.class, settings.getClass());
    }

    /** Taps the row and returns what it started. */
    private Intent tap(String row) {
        // pref stops before settling, so the started intent can be peeked first. Peeking leaves it
        // queued, and the return is null when the row started nothing.
        pref(harness, row);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        harness.settle();
        return started;
    }

    /**
     * Finishing the top screen and settling brings back the one under it, here Settings.
     */
    private void back() {
        harness.top().finish();
        harness.settle();
    }

    @Test
    public void eachRowOpensItsScreenOrShares() throws Exception {
        openSettingsFromTheFirstStartPrompt();
        tap("Feedback");
        assertEquals(FeedbackActivity.class, harness.top().getClass());
        back();
        assertEquals("نیوز کیٹگریز", tapAndTitle("News categories"));
        assertEquals("Video Categories", tapAndTitle("Video categories"));
        Intent share = tap("Share app");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text ends with the store page for the app's package.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.fleeksoft.app.trendpk"));
        // rows lists each title followed by its summary, so the Version row's summary comes right
        // after it.
        assertTrue(rows(settings).containsAll(List.of("Version", "1.0")));
    }

    /**
     * A screen's title is taken as the first text found in it, top down.
     */
    private String tapAndTitle(String row) {
        tap(row);
        String title = Harness.texts(harness.top()).get(0);
        back();
        return title;
    }

    @Test
    public void loginShowsLogoutAndBuyProWhichTheStoreRefusesAndLogoutSignsInAnonymously() throws Exception {
        openSettingsFromTheFirstStartPrompt();
        // Buy Pro is offered only to a signed-in user.
        assertFalse(rows(settings).contains("Buy Pro"));
        tap("Login");
        signIn(harness, settings, "reader@mail.example");
        assertTrue(rows(settings).containsAll(List.of("Logout", "Buy Pro")));
        tap("Buy Pro");
        // The store in the test returns no products, so buying shows this toast and grants no
        // access.
        assertEquals("Product list is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(App.hasFullAccess());

        tap("Logout");
        // Logout leaves an anonymous user rather than none, and the rows go back to Login without
        // Buy Pro.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        List<String> texts = rows(settings);
        assertTrue(texts.contains("Login"));
        assertFalse(texts.contains("Buy Pro"));
    }

    @Test
    public void inviteAsksForLoginThenOpensTheInviteScreen() throws Exception {
        openSettingsFromTheFirstStartPrompt();
        tap("Invite friends");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need to login to invite friends", shadowOf(dialog).getMessage().toString());
        // The positive button leads to the sign-in screen; once sign-in succeeds, the invite
        // screen opens directly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        harness.settle();
        signIn(harness, settings, "reader@mail.example");
        assertEquals(InviteActivity.class, harness.top().getClass());
        back();
        assertTrue(rows(settings).contains("Logout"));
    }

    @Test
    public void aStoreSubscriberWithNoPaymentRecordLogsInToTheExpiryRow() throws Exception {
        // Creates an account whose profile document has no payment field, then signs out so that
        // Settings starts logged out.
        FirebaseAuth.getInstance().signInWithEmailLink("subscriber@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        FirebaseFirestore.getInstance().document("user/" + FirebaseAuth.getInstance().getUid()).set(Map.of("referLink", ""));
        FirebaseAuth.getInstance().signOut();
        // This purchase is recorded before Settings opens. After login the expiry row must still
        // appear, although the profile holds no payment record.
        b_2.recordPurchase("subs", "pro_subscription");
        openSettingsFromTheFirstStartPrompt();
        tap("Login");
        signIn(harness, settings, "subscriber@mail.example");
        List<String> texts = rows(settings);
        assertTrue(texts.toString(), texts.containsAll(List.of("Logout", "Subscription expires")));
        assertFalse(texts.contains("Buy Pro"));
    }

    @Test
    public void aPaidProfileShowsItsExpiryInsteadOfBuyPro() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailLink("payer@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        // The account stays signed in, so Settings shows Logout and the formatted expireDate under
        // Subscription expires at start, with no sign-in step.
        FirebaseFirestore.getInstance().document("user/" + FirebaseAuth.getInstance().getUid()).set(Map.of("payment",
                Map.of("paid", true, "expireDate", new Date(1767268800000L))));
        openSettingsFromTheFirstStartPrompt();
        List<String> texts = rows(settings);
        assertTrue(texts.toString(), texts.containsAll(List.of("Logout", "Subscription expires", "Thu, 1 Jan 2026")));
        assertFalse(texts.contains("Buy Pro"));
    }
}
