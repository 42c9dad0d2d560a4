/*
 * Feeds data messages straight into the app's messaging service and checks which notifications it
 * posts and where tapping them leads. It also checks which push topics home subscribes to from the
 * saved preferences. Each push builds a fresh service instance and settles the harness. The
 * notifications returned accumulate across pushes within one test, so an empty list means nothing
 * was posted by any of them.
 */
package com.fleeksoft.app.trendpk.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.NewsDetailActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Push messages, handed to the app's messaging service as the push server would. */
@RunWith(AppTestRunner.class)
public class PushMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Harness harness;

    @Before
    public void processStarts() throws Exception {
        App.preferences.setIntroShown(true);
        // The process is started and settled before each test, so pushes arrive at an app that has
        // finished starting.
        harness = new Harness().startProcess();
        harness.settle();
    }

    private List<Notification> push(String key, String value) {
        // Each message carries a single data key, and the key decides how the service treats it:
        // doc_id, video_model, generic_model, or anything else.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of(key, value)));
        harness.settle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The user taps the notification. */
    private Activity tap(Notification notification) throws Exception {
        // Sending the content intent and settling stands in for the user's tap; the activity on
        // top afterwards is what the tap opened.
        notification.contentIntent.send();
        harness.settle();
        return harness.top();
    }

    @Test
    public void aNewsMessageNotifiesAndOpensThatNewsWhoseUpGoesHome() throws Exception {
        // doc_id names a news document; its title and text fill the notification, and the text is
        // trimmed before comparing.
        Notification notification = push("doc_id", "news201").get(0);
        assertEquals("Wheat harvest above target in Punjab", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Farmers report a record yield this season.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().trim());

        Activity detail = tap(notification);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(Harness.texts(detail).contains("Wheat harvest above target in Punjab"));
        ArrayList<View> up = new ArrayList<>();
        // The toolbar's up button is found by its "Navigate up" content description, and it leads
        // to home rather than just closing the detail screen.
        detail.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        harness.settle();
        assertTrue(harness.top() instanceof HomeActivity);
    }

    @Test
    public void aVideoMessageNotifiesAndOpensHomePlayingThatVideo() throws Exception {
        // The JSON carries the video's fields, including categoryId, viewCount and duration; the
        // title shows both in the notification and in home's player.
        Notification notification = push("video_model", "{\"id\":\"sampleVid03\",\"title\":\"Pushed sketch\","
                + "\"link\":\"\",\"publishedAt\":\"2024-05-01T10:00:00.000Z\",\"categoryId\":2,\"viewCount\":\"42\","
                + "\"duration\":\"PT2M\",\"uriHighThumbnail\":\"\",\"uriDefaultThumbnail\":\"\"}").get(0);
        assertEquals("Pushed sketch", notification.extras.getString(Notification.EXTRA_TITLE));

        Activity home = tap(notification);
        assertTrue(home instanceof HomeActivity);
        assertEquals("Pushed sketch", ((TextView) home.findViewById(R.id.player_title)).getText().toString());
    }

    @Test
    public void aGenericMessageNotifiesAndOpensItsLink() throws Exception {
        Notification notification = push("generic_model",
                "{\"title\":\"Eid offer\",\"body\":\"<b>Free</b> for a week\",\"link\":\"https://example.org/eid\"}").get(0);
        assertEquals("Eid offer", notification.extras.getString(Notification.EXTRA_TITLE));
        // The HTML body is shown as plain text, so the bold tags around "Free" are dropped.
        assertEquals("Free for a week", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/eid", open.getAction() + " " + open.getDataString());
    }

    @Test
    public void otherMessagesAnUnknownNewsAndABrokenVideoGiveNoNotification() {
        // An unknown key, a news id with no document, and video JSON without its other fields each
        // post nothing, and the shared list stays empty throughout.
        assertTrue(push("message", "hello").isEmpty());
        assertTrue(push("doc_id", "no-such-news").isEmpty());
        assertTrue(push("video_model", "{\"id\":\"sampleVid03\",\"title\":\"No category\"}").isEmpty());
    }

    @Test
    public void homeSubscribesToAllUsersTheTopNewsAndTheSavedCategories() {
        App.preferences.addNewsCategory("3");
        App.preferences.addVideoCategory("2");
        harness.launch();
        // Topics are all-users, news_1 for top news, news_<id> for each saved news category and
        // video_<id> for each saved video category.
        assertEquals(Set.of("all-users", "news_1", "news_3", "video_2"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    @Test
    public void withTheTopNewsTurnedOffHomeLeavesItsTopicOut() {
        // Turning off feature notifications drops only news_1; saved categories still get their
        // topics.
        App.preferences.setFeatureNotificationDisabled(true);
        App.preferences.addNewsCategory("2");
        App.preferences.addVideoCategory("1");
        harness.launch();
        assertEquals(Set.of("all-users", "news_2", "video_1"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }
}
