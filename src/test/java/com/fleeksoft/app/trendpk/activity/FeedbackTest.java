/*
 * Drives the feedback form that Settings opens. Send with a field missing shows an error on the
 * first empty field. A complete form is written to the Firestore feedback collection and the form
 * closes shortly after. A send that Firestore refuses leaves the form open with the reason in a
 * toast. The stored document is read back into Sent through a snapshot listener so that every
 * field the form writes can be checked.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.openSettings;
import static com.fleeksoft.app.trendpk.activity.UserSteps.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The feedback form, opened from Settings. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    /** A stored feedback document. */
    public static class Sent {
        /**
         * Firestore maps stored keys onto these public fields by name, so each name must match a
         * key the form writes; the stored timestamp arrives as a Date.
         */
        public String type;
        public String title;
        public String description;
        public String uid;
        public Date timestamp;
    }

    private final Harness harness = new Harness();

    private Activity openForm() throws Exception {
        openSettings(harness);
        pref(harness, "Feedback");
        harness.settle();
        return harness.top();
    }

    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static CharSequence error(Activity form, int layout) {
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    @Test
    public void emptyFieldsShowErrorsAndAFilledFormIsStoredThenCloses() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailLink("reader@mail.example", "https://auth.example/?mode=signIn&oobCode=1");
        Activity form = openForm();
        harness.tap("Send");
        assertEquals("Please Enter Some Title.", error(form, R.id.layout_edit_title));
        type(form, R.id.edit_title, "Player stops");
        harness.tap("Send");
        // Once a title is given its error clears, and the description is checked next.
        assertNull(error(form, R.id.layout_edit_title));
        assertEquals("Please Provide Some Description.", error(form, R.id.layout_description));
        type(form, R.id.edit_description, "The video stops after a minute.");
        // Tapping "Issue" picks the feedback type that is stored with the document.
        harness.tap("Issue");
        harness.tap("Send");

        List<Sent> sent = new ArrayList<>();
        // The listener receives the collection's current documents once settle runs below, so sent
        // holds what this single Send stored.
        FirebaseFirestore.getInstance().collection("feedback").addSnapshotListener((snapshot, error) -> {
            for (DocumentSnapshot document : snapshot.getDocuments()) {
                sent.add(document.toObject(Sent.class));
            }
        });
        harness.settle();
        assertEquals(1, sent.size());
        assertEquals("Issue", sent.get(0).type);
        assertEquals("Player stops", sent.get(0).title);
        assertEquals("The video stops after a minute.", sent.get(0).description);
        assertEquals(FirebaseAuth.getInstance().getUid(), sent.get(0).uid);
        // The stored timestamp must fall within 60,000 ms, one minute, of now.
        assertTrue(new Date().getTime() - sent.get(0).timestamp.getTime() < 60_000);
        assertEquals("Thank you for providing your feedback.", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for two seconds runs the delayed close, after which Settings is
        // on top again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        harness.settle();
        assertEquals(SettingsActivity.class, harness.top().getClass());
    }

    @Test
    public void aRefusedSendShowsWhy() throws Exception {
        Activity form = openForm();
        type(form, R.id.edit_title, "Log");
        // 1024 * 1024 = 1,048,576 characters puts the document over Firestore's one-mebibyte
        // document limit, so the write is refused.
        type(form, R.id.edit_description, "x".repeat(1024 * 1024));
        harness.tap("Send");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("larger than the limit"));
        assertEquals(FeedbackActivity.class, harness.top().getClass());
    }
}
