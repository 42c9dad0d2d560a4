/*
 * Opens Settings through the shared user steps, taps a row to reach a category choice screen, and
 * checks its switches against three things: the checked states on screen, the Firebase Messaging
 * topics subscribed, and the stored preferences. Rows map by position, with index 0 for category
 * 1, so row 1 is news_2 and row 2 is video_3.
 */
package com.fleeksoft.app.trendpk.activity;

import static com.fleeksoft.app.trendpk.activity.UserSteps.openSettings;
import static com.fleeksoft.app.trendpk.activity.UserSteps.pref;
import static com.fleeksoft.app.trendpk.activity.UserSteps.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The notification category screens that Settings opens: a switch per category. */
@RunWith(AppTestRunner.class)
public class CategoryChoiceTest {

    private final Harness harness = new Harness();

    private Activity open(String row) throws Exception {
        // Settings is opened only when nothing is on top, so a second open after a choice screen
        // is finished reuses the Settings screen still underneath.
        if (harness.top() == null) {
            openSettings(harness);
        }
        pref(harness, row);
        harness.settle();
        return harness.top();
    }

    private static List<CompoundButton> switches(Activity screen) {
        // Every CompoundButton in the window, in view-tree order, which here is the order of the
        // rows.
        return views(screen.getWindow().getDecorView(), CompoundButton.class);
    }

    private static List<Boolean> checked(Activity screen) {
        return switches(screen).stream().map(CompoundButton::isChecked).collect(Collectors.toList());
    }

    private void toggle(Activity screen, int row) {
        switches(screen).get(row).performClick();
        // Settling after each click lets the subscription and the stored choice finish before the
        // next step reads them.
        harness.settle();
    }

    private static Set<String> topics() {
        return FirebaseMessaging.getInstance().getSubscribedTopics();
    }

    @Test
    public void newsSwitchesShowTheChoiceSubscribeAndKeepIt() throws Exception {
        Activity news = open("News categories");
        // Only the first news category starts on; toggling rows 0 and 1 turns news_1 off and
        // news_2 on.
        assertEquals(List.of(true, false, false), checked(news));
        toggle(news, 0);
        toggle(news, 1);
        assertFalse(topics().contains("news_1"));
        assertTrue(topics().contains("news_2"));
        assertTrue(App.preferences.isFeatureNotificationDisabled());
        news.finish();
        harness.settle();
        // The reopened screen shows the kept choice: row 1 on, rows 0 and 2 off.
        assertEquals(List.of(false, true, false), checked(open("News categories")));
    }

    @Test
    public void videoSwitchesSubscribeAndUnsubscribe() throws Exception {
        Activity videos = open("Video categories");
        assertEquals(List.of(false, false, false), checked(videos));
        toggle(videos, 2);
        assertTrue(topics().contains("video_3"));
        // Video categories are stored as id strings, here just "3".
        assertEquals(List.of("3"), App.preferences.getVideoCategories());
        toggle(videos, 2);
        assertFalse(topics().contains("video_3"));
        assertFalse(App.preferences.isFeatureNotificationDisabled());
    }

    @Test
    public void aRowBoundAgainKeepsTheUsersChoice() throws Exception {
        Activity news = open("News categories");
        // Turning row 1 on and then rebinding that row must leave both the switch and its news_2
        // topic on.
        toggle(news, 1);
        ((RecyclerView) news.findViewById(R.id.recycler_view_category_choice)).getAdapter().notifyItemChanged(1);
        harness.settle();
        assertEquals(List.of(true, true, false), checked(news));
        assertTrue(topics().contains("news_2"));
    }
}
