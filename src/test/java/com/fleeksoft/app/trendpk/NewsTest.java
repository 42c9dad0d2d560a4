/*
 * Exercises Home's News tab on the sample data. Each test marks the intro as seen, starts the app,
 * switches to the tab and reads back what the list shows. News items are written straight into the
 * Firestore news collection before launch. shownRows walks the view tree to list titles and ad
 * rows in screen order. One test replaces App.api with a repository whose first category load
 * fails, to reach the error screen and its Retry.
 */
package com.fleeksoft.app.trendpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.b_2;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.fleeksoft.app.trendpk.helper.FirestoreRepository;
import com.fleeksoft.app.trendpk.model.Category;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The News tab of Home, on the sample data. */
@RunWith(AppTestRunner.class)
public class NewsTest {

    private Harness harness;

    /**
     * Marking the intro as seen before the process starts makes launch land on Home instead of the
     * intro slides.
     */
    private Activity openNewsTab() throws Exception {
        App.preferences.setIntroShown(true);
        harness = new Harness().startProcess();
        Activity home = harness.launch();
        harness.tap("News");
        return home;
    }

    /** Adds a news item whose document id sorts after the sample's, however new it is. */
    private static void addNews(String id, long categoryId, String title, long time) {
        FirebaseFirestore.getInstance().document("news/z" + id).set(Map.of("categoryId", categoryId,
                "title", title, "description", "<p>" + title + "</p>", "newsDate", "2024-05-04",
                "timestamp", new Timestamp(new Date(time))));
    }

    /** The titles of the news rows that the shown list holds, top to bottom, with "ad" for an ad row. */
    private static List<String> shownRows(Activity home) {
        List<String> rows = new ArrayList<>();
        collect(home.getWindow().getDecorView(), rows, false);
        return rows;
    }

    private static void collect(View view, List<String> rows, boolean inList) {
        // Once the walk enters the trending list, the flag stays true for every descendant, so
        // only rows inside that list are counted.
        inList |= view.getId() == R.id.recycler_view_trending;
        // A view that is not shown is skipped along with everything under it, which keeps the
        // closed category grid out of the result.
        if (!view.isShown()) {
            return;
        }
        if (inList && view.getId() == R.id.title_text) {
            rows.add(((android.widget.TextView) view).getText().toString());
        } else if (inList && view.getId() == R.id.adView) {
            rows.add("ad");
        }
        // Depth-first in child order, so rows come out in the list's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), rows, inList);
        }
    }

    @Test
    public void newsTabHasATabPerCategoryListingItsNewsNewestFirstAndTheGridPicksATab() throws Exception {
        // Category 3 with timestamp 1714900000000 must head the Sports list, newest first, and
        // must not appear under Top Stories.
        addNews("301", 3, "Late goal wins the final", 1714900000000L);
        Activity home = openNewsTab();
        List<String> texts = Harness.texts(home);
        assertEquals(List.of("Top Stories", "Pakistan", "Sports"), texts.subList(texts.indexOf("Top Stories"),
                texts.indexOf("Top Stories") + 3));
        assertEquals(List.of("لاہور میں بارش کا نیا سلسلہ", "New metro line opens in Karachi", "بجٹ اجلاس کل ہوگا"),
                shownRows(home));

        // The arrow opens the category grid; below, the parent of the "Sports" label (its grid
        // cell) is clicked, not the label itself.
        home.findViewById(R.id.image_detail_arrow).performClick();
        View grid = home.findViewById(R.id.recycler_view_categories);
        ArrayList<View> sports = new ArrayList<>();
        grid.findViewsWithText(sports, "Sports", View.FIND_VIEWS_WITH_TEXT);
        ((View) sports.get(0).getParent()).performClick();
        harness.settle();

        // Picking a tab closes the grid, and the list now shows category 3 instead.
        assertFalse(grid.isShown());
        assertEquals(List.of("Late goal wins the final", "کرکٹ ٹیم کی شاندار فتح", "Hockey squad named for the Asia Cup"),
                shownRows(home));
        harness.tapRow("Late goal wins the final");
        // Opening the row stores 1 under news_category3, a key built from the item's category id;
        // the 0 passed in is only the default when nothing is stored.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getLong("news_category3", 0));
    }

    @Test
    public void adRowsGoBetweenTheNewsUnlessTheUserHasFullAccess() throws Exception {
        for (int i = 1; i <= 4; i++) {
            // Timestamps 1714000000000 minus 1 to 4 make story 1 the newest of the four, yet older
            // than the three sample rows of category 1.
            addNews("1" + i, 1, "Older story " + i, 1714000000000L - i);
        }
        Activity home = openNewsTab();
        List<String> rows = shownRows(home);
        // Seven news rows plus one ad: the samples at 0 to 2, Older story 1 at 3, the ad at 4
        // right after the fourth news row, and stories 2 to 4 at 5 to 7.
        assertEquals(8, rows.size());
        assertEquals("ad", rows.get(4));
        assertEquals("Older story 1", rows.get(3));

        // Leaving the tab and coming back after the recorded subscription rebuilds the list, which
        // now has no ad row.
        b_2.recordPurchase("subs", "pro_subscription");
        harness.tap("Videos");
        harness.tap("News");
        assertFalse(shownRows(home).contains("ad"));
        assertEquals(7, shownRows(home).size());
    }

    @Test
    public void whenTheCategoriesFailToLoadNetworkProblemOffersRetry() throws Exception {
        App.preferences.setIntroShown(true);
        harness = new Harness().startProcess();
        Activity home = harness.launch();
        FirestoreRepository repository = App.api;
        // The replacement puts the original back on its first call, so only the first category
        // load fails and Retry reaches the real repository.
        App.api = new FirestoreRepository() {
            @Override
            public void getNewsCategories(ApiCallback<Category> callback) {
                App.api = repository;
                ApiResponse<Category> failed = new ApiResponse<>();
                failed.setSuccessful(false);
                // The failure is posted to the main looper, so the callback runs after
                // getNewsCategories returns, not inside it.
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(failed));
            }
        };
        harness.tap("News");
        assertTrue(Harness.texts(home).contains("Network Problem!"));
        assertFalse(Harness.texts(home).contains("Top Stories"));

        harness.tap("Retry");
        assertTrue(Harness.texts(home).containsAll(List.of("Top Stories", "Pakistan", "Sports")));
        assertTrue(shownRows(home).contains("New metro line opens in Karachi"));
    }
}
