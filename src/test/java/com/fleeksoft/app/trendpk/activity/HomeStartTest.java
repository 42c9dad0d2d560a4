/*
 * Checks what launching Home does with the signed-in user's profile and with stored prompts. The
 * @Before clears the cached profile, marks the intro as seen and starts a process without
 * launching, so each test can sign in or write user/{uid} before the launch reads it. Full access
 * follows the profile's payment and decides whether the ad view is visible. The pro offer dialog
 * is counted across repeated starts.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.leave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;

/** What a start of the app to Home does: the user's profile, the ads it allows, the prompts. */
@RunWith(AppTestRunner.class)
public class HomeStartTest {

    private final Harness harness = new Harness();

    @Before
    public void introSeenNoProfileYet() throws Exception {
        App.userProfile = null;
        App.preferences.setIntroShown(true);
        harness.startProcess();
    }

    private static String signedIn() {
        FirebaseAuth.getInstance().signInWithEmailLink("user@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        return FirebaseAuth.getInstance().getUid();
    }

    @Test
    public void theFirstStartMakesAnUnpaidProfileAndTheStoreAloneGivesNoFullAccess() {
        // Signing in before launch makes the start create user/{uid}, whose payment is unpaid.
        String uid = signedIn();
        Activity home = harness.launch();
        Account profile = FirebaseFirestore.getInstance().document("user/" + uid).get().getResult().toObject(Account.class);
        assertFalse(profile.getPayment().isPaid());
        assertFalse(App.hasFullAccess());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aPaidProfileHidesTheAds() {
        FirebaseFirestore.getInstance().document("user/" + signedIn()).set(Map.of("payment",
                Map.of("paid", true, "expireDate", new Date())));
        Activity home = harness.launch();
        assertTrue(App.hasFullAccess());
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
    }

    /**
     * Leaves the app and launches again, counting only the dialogs shown by that new start.
     */
    private int dialogsOnNextStart() {
        leave(harness);
        int before = ShadowDialog.getShownDialogs().size();
        harness.launch();
        return ShadowDialog.getShownDialogs().size() - before;
    }

    @Test
    public void laterStartsOfferProAtMostEvery48Hours() {
        harness.launch();
        // The first launch is not counted; the second start shows exactly one dialog, the pro
        // offer.
        assertEquals(1, dialogsOnNextStart());
        Dialog pro = ShadowDialog.getLatestDialog();
        assertTrue(pro.findViewById(R.id.buy_button).isShown());
        pro.findViewById(R.id.buy_button).performClick();
        harness.settle();
        // With no products from the store, Buy only shows this toast.
        assertEquals("Product list is empty", ShadowToast.getTextOfLatestToast());
        // A start soon after the offer shows no dialog.
        assertEquals(0, dialogsOnNextStart());
        // 49 * 60 * 60 * 1000 = 176,400,000 ms sets the last offer 49 hours back, past the 48-hour
        // gap, so the offer shows again.
        App.preferences.setLastProPrompt(System.currentTimeMillis() - 49L * 60 * 60 * 1000);
        assertEquals(1, dialogsOnNextStart());
    }

    @Test
    public void backFromHomeLeavesTheApp() {
        Activity home = harness.launch();
        home.onBackPressed();
        harness.settle();
        // Back on Home finishes it with nothing beneath, so no activity is left on top.
        assertNull(harness.top());
    }
}
