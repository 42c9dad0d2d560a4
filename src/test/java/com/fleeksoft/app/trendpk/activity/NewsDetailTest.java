/*
 * Drives the news detail screen the way a user reaches it. Each test starts a fresh app process
 * through Harness with the intro marked seen, taps the News tab and then the metro row, and acts
 * on the NewsDetailActivity that ends up on top. Activities the app starts are read from the
 * shadow application's queue, and toolbar actions are invoked by menu id. Firestore documents are
 * seeded before launch and read back afterwards to check the view counter.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/** A news item opened from the News tab's list. */
@RunWith(AppTestRunner.class)
public class NewsDetailTest {

    /**
     * A file: URI for a PNG in the app's resources, resolved against the test process's working
     * directory, so the detail image can be loaded from disk.
     */
    private static final String IMAGE = new File("src/main/res/drawable-nodpi/ic_share.png").toURI().toString();

    /**
     * Records every activity the app starts; getNextStartedActivity takes the oldest one off this
     * queue and returns null once it is empty.
     */
    private final ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
    private Harness harness;

    /**
     * Marking the intro as seen makes launch land on Home rather than the intro. The row text must
     * match the sample data exactly, and the cast fails if the tap opened anything else.
     */
    private NewsDetailActivity openMetroNews() throws Exception {
        App.preferences.setIntroShown(true);
        harness = new Harness().startProcess();
        harness.launch();
        harness.tap("News");
        harness.tapRow("New metro line opens in Karachi");
        return (NewsDetailActivity) harness.top();
    }

    /**
     * Runs the toolbar action by its id, as if it were chosen from the menu, without opening the
     * overflow.
     */
    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void openingANewsItemShowsItsImageTitleDateAndBodyAndCountsTheView() throws Exception {
        // Merged, so only the image field of the sample news document changes; the stats counter
        // starts at 4, so a single opening must leave it at 5.
        FirebaseFirestore.getInstance().document("news/news102").set(Map.of("largeImageUri", IMAGE), SetOptions.merge());
        FirebaseFirestore.getInstance().document("newsStats/1").set(Map.of("viewCounts", 4L));
        NewsDetailActivity detail = openMetroNews();

        assertTrue(Harness.texts(detail).containsAll(java.util.List.of("خبروں کی تفصیل",
                "New metro line opens in Karachi", "جمعرات, 2 مئی 2024")));
        // The body reaches the WebView as HTML data with its tags kept, not as plain text.
        assertEquals("<p>The first trains ran on the <b>new line</b> this morning.</p>",
                shadowOf((WebView) detail.findViewById(R.id.txt_newsWebView)).getLastLoadDataWithBaseURL().data);
        assertNotNull(((ImageView) detail.findViewById(R.id.img_news)).getDrawable());
        assertEquals(5L, (long) FirebaseFirestore.getInstance().document("newsStats/1").get().getResult()
                .getLong("viewCounts"));
    }

    @Test
    public void tappingTheImageOrAWebImageInTheBodyOpensTheViewer() throws Exception {
        NewsDetailActivity detail = openMetroNews();
        detail.findViewById(R.id.img_news).performClick();
        Intent viewer = system.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://images.example/news/102-large.jpg image/*", viewer.getData() + " " + viewer.getType());

        // What the page's script calls when an image in the body is tapped.
        NewsDetailActivity.ImageClickBridge bridge = (NewsDetailActivity.ImageClickBridge)
                shadowOf((WebView) detail.findViewById(R.id.txt_newsWebView)).getJavascriptInterface("trendpk");
        bridge.onImageClick("http://images.example/in-body.png");
        assertEquals("http://images.example/in-body.png", system.getNextStartedActivity().getDataString());
        // Only the http URL above started a viewer; the file:, javascript: and null calls leave
        // the queue empty.
        bridge.onImageClick("file:///data/data/com.fleeksoft.app.trendpk/secret.png");
        bridge.onImageClick("javascript:alert(1)");
        bridge.onImageClick(null);
        assertNull(system.getNextStartedActivity());
    }

    @Test
    public void shareGivesABranchLinkToTheNewsInTheShareSheet() throws Exception {
        NewsDetailActivity detail = openMetroNews();
        menu(detail, R.id.action_share);
        // Runs pending main-thread work so that a chooser started from posted work is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sheet = system.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        String link = ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The canonical id is URL-encoded, so its $ and / appear as %24 and %2F.
        assertTrue(link, link.startsWith("https://share.example/?%24canonical_id=news%2Fnews102&"));
        assertTrue(link, link.contains("&newsDocId=news102&newsDate=2024-05-02&newsId=102&type=news"));
    }

    @Test
    public void theFontButtonsResizeTitleAndDateAndNeitherShrinksToNothing() throws Exception {
        NewsDetailActivity detail = openMetroNews();
        TextView title = detail.findViewById(R.id.txt_newsTitle);
        TextView date = detail.findViewById(R.id.txt_newsDate);
        float titleSize = title.getTextSize();
        float dateSize = date.getTextSize();
        // Each step changes both sizes by one pixel. Trace with title 20 and date 14: increase
        // gives 21 and 15; fourteen decreases bring the date to 1 and the title to 7, and the
        // other 26 change neither, so the title ends at 20 - 14 + 1. The loop of 40 assumes the
        // date starts below 40 pixels, and the final increase shows the floor does not stick.
        menu(detail, R.id.action_increase);
        assertEquals(titleSize + 1, title.getTextSize(), 0);
        assertEquals(dateSize + 1, date.getTextSize(), 0);
        for (int i = 0; i < 40; i++) {
            menu(detail, R.id.action_decrease);
        }
        assertEquals(1, date.getTextSize(), 0);
        assertEquals(titleSize - dateSize + 1, title.getTextSize(), 0);
        menu(detail, R.id.action_increase);
        assertEquals(2, date.getTextSize(), 0);
    }

    @Test
    public void upFromTheListGoesBackToTheList() throws Exception {
        NewsDetailActivity detail = openMetroNews();
        ArrayList<View> up = new ArrayList<>();
        // The toolbar's up button has no text, so it is found by its content description.
        detail.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        harness.settle();
        assertEquals(HomeActivity.class, harness.top().getClass());
        assertTrue(Harness.texts(harness.top()).contains("New metro line opens in Karachi"));
    }
}
