/*
 * Robolectric tests of the invite screen of a signed-in user. Each test seeds that user's
 * Firestore profile and walks from Settings to the invite preference through the shared harness.
 * It then reads the screen's texts and views and what the screen wrote back. The first test checks
 * that a new link is made, saved to the profile and handed to every share button. The second
 * checks that a stored link is reused and that a paid profile changes the wording.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.openSettings;
import static com.fleeksoft.app.trendpk.activity.UserSteps.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.Account;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** The invite screen of a signed-in user, opened from Settings. */
@RunWith(AppTestRunner.class)
public class InviteTest {

    /**
     * One harness per test instance; it launches the activities, returns the one on top and
     * settles pending work between steps.
     */
    private final Harness harness = new Harness();
    private String uid;

    @Before
    public void signedIn() {
        // The cached profile is static, so it is cleared here; the screen then loads the profile
        // seeded by this test, not one left by an earlier test in the same process.
        App.userProfile = null;
        FirebaseAuth.getInstance().signInWithEmailLink("host@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        // Read after sign-in; it builds the "user/<uid>" document path and is the userId the
        // generated link must carry.
        uid = FirebaseAuth.getInstance().getUid();
    }

    private Activity openInvite(Map<String, Object> profile) throws Exception {
        // Written before Settings opens, so the screen finds it on its first load; set replaces
        // the whole document.
        FirebaseFirestore.getInstance().document("user/" + uid).set(profile);
        openSettings(harness);
        pref(harness, "Invite friends");
        // Settling lets the profile read and the link creation finish before the top activity is
        // handed back.
        harness.settle();
        return harness.top();
    }

    /**
     * Clicks a share button and returns the next activity intent the application started, or null
     * if none. Each call takes one started intent off the queue, so taps are checked one at a
     * time, in order.
     */
    private static Intent tap(Activity invite, int button) {
        invite.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheInstallsMakesOneLinkKeepsItAndSharesIt() throws Exception {
        // Two referral installs should show as "2"; an unpaid profile selects the remove-ads
        // wording.
        Activity invite = openInvite(Map.of("referralInstalls", 2L, "payment", Map.of("paid", false)));
        List<String> texts = Harness.texts(invite);
        assertTrue(texts.toString(), texts.containsAll(List.of("2", "Remove ads",
                "Invite your friends to Trends and use the app without ads.")));
        String link = ((TextView) invite.findViewById(R.id.text_link)).getText().toString();
        assertTrue(link, link.startsWith("https://share.example/") && link.contains("userId=" + uid));
        // The profile is read back to prove the new link was saved, which is what lets a later
        // visit show it again.
        Account saved = FirebaseFirestore.getInstance().document("user/" + uid).get().getResult().toObject(Account.class);
        assertEquals(link, saved.getReferLink());

        invite.findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied.", ShadowToast.getTextOfLatestToast());
        Intent twitter = tap(invite, R.id.image_twiter);
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals("Hey, check this out: " + link, twitter.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.facebook.katana", tap(invite, R.id.image_facebook).getPackage());
        assertEquals("com.whatsapp", tap(invite, R.id.image_whatsapp).getPackage());
        Intent sms = tap(invite, R.id.image_sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(link, sms.getStringExtra("sms_body"));
        Intent share = tap(invite, R.id.image_share);
        // This button starts a chooser, so the link sits in the text of the wrapped EXTRA_INTENT,
        // not in the chooser itself.
        assertEquals(link, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aKeptLinkIsShownAgainAndPaidUsersReadThePaidText() throws Exception {
        App.preferences.markNewInviteLinkSeen();
        String kept = "https://share.example/?%24canonical_id=appInvite%2Fkept&type=invite";
        // A referLink is already stored, so the screen must show it unchanged rather than make a
        // new one; a paid payment map drops the remove-ads wording.
        Activity invite = openInvite(Map.of("referLink", kept, "payment", Map.of("paid", true, "expireDate", new Date())));
        assertEquals(kept, ((TextView) invite.findViewById(R.id.text_link)).getText().toString());
        List<String> texts = Harness.texts(invite);
        assertTrue(texts.contains("Invite your friends to Trends: share your link below."));
        assertFalse(texts.contains("Remove ads"));
    }
}
