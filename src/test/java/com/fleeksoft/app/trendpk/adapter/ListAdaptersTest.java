/*
 * Exercises the app's list adapters inside a real RecyclerView hosted by a bare AppCompatActivity
 * under Robolectric. Before each test a fresh activity gets a RecyclerView with a
 * LinearLayoutManager as its content view. Each test then attaches one adapter and feeds it items,
 * ad rows (ListItem type 3) and loading rows, reading back what is laid out through rows() and
 * text(). Some tests create and bind view holders by hand, outside the list. This checks how a
 * holder with no adapter position treats a tap, and whether rebinding a holder fires the previous
 * item's listener.
 */
package com.fleeksoft.app.trendpk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void showList() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /** The rows the list shows, each checked to be on screen. */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        // Walks adapter positions from 0 upward and stops at the first position with no view
        // holder. Any row that is not laid out ends the count early, and the isShown check makes a
        // row that exists but is not visible fail the test.
        for (RecyclerView.ViewHolder h; (h = list.findViewHolderForAdapterPosition(rows.size())) != null; ) {
            assertTrue(h.itemView.isShown());
            rows.add(h.itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        // The cast assumes the id names a TextView in that row; an id missing from the row gives a
        // NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsRowsWithAnAdRowThatHidesItsLabelOnceLoadedAndALoadingRow() {
        List<ListItem<NewsItem, AdView>> items = new ArrayList<>();
        NewsListAdapter adapter = new NewsListAdapter(items, activity, null);
        list.setAdapter(adapter);
        NewsItem first = new NewsItem(), second = new NewsItem();
        first.setTitle("Rain in Lahore");
        // The expected description "Heavy rain" means the adapter turns the HTML into plain text
        // and drops the tags.
        first.setDescription("<b>Heavy</b> rain");
        second.setTitle("Cricket");
        second.setDescription("Match today");
        first.setNewsDate("2024-03-05");
        second.setNewsDate("2024-03-05");
        adapter.setItems(Arrays.asList(first, second));
        ListItem<NewsItem, AdView> ad = new ListItem<>();
        // Type 3 marks an ad row. Inserted at 1, it sits between the two news items, and
        // showLoading appends one more row: 2 news + 1 ad + 1 loading = 4 rows.
        ad.setType(3);
        adapter.insertItem(1, ad);
        adapter.showLoading();

        List<View> rows = rows();
        assertEquals(4, rows.size());
        assertEquals("Rain in Lahore", text(rows.get(0), R.id.title_text));
        assertEquals("Heavy rain", text(rows.get(0), R.id.description_text));
        assertNotNull(rows.get(1).findViewById(R.id.adView));
        assertEquals("Cricket", text(rows.get(2), R.id.title_text));
        assertNotNull(rows.get(3).findViewById(R.id.progressBar1));
        // Runs pending main-looper tasks; only after that is the ad row's adText expected to be
        // GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.adText).getVisibility());

        // Removing the loading row leaves 2 news rows and the ad row, giving 3.
        adapter.hideLoading();
        assertEquals(3, rows().size());
    }

    @Test
    public void radioRowsFilterByNameAndLeaveTheAdRowsOut() {
        RadioStation[] stations = new RadioStation[3];
        String[] names = {"FM 100", "City FM 89", "Radio Pakistan"};
        for (int i = 0; i < 3; i++) {
            stations[i] = new RadioStation();
            stations[i].setId("s" + i);
            stations[i].setName(names[i]);
            stations[i].setDescription("Live");
        }
        RadioListAdapter adapter = new RadioListAdapter(activity, null);
        list.setAdapter(adapter);
        adapter.addItems(Arrays.asList(stations));
        ListItem<RadioStation, AdView> ad = new ListItem<>();
        ad.setType(3);
        adapter.insertItem(1, ad);
        adapter.showLoading();
        // 3 stations + 1 ad + 1 loading = 5. City FM 89 moves from position 1 to 2 because the ad
        // row went in ahead of it.
        assertEquals(5, rows().size());
        assertEquals("City FM 89", text(rows().get(2), R.id.title_text));

        // Filtering on "fm" must match "FM 100" and "City FM 89" regardless of case and skip
        // "Radio Pakistan". The ad and loading rows are also absent, leaving exactly 2 rows.
        adapter.filter("fm");
        List<View> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("FM 100", text(rows.get(0), R.id.title_text));
        assertEquals("City FM 89", text(rows.get(1), R.id.title_text));

        // Traced from the filtered [FM 100, City FM 89]: after the ad insert it is [FM 100, ad,
        // City], and with loading it is [FM 100, ad, City, loading]. The rename then touches City,
        // and removing stations[0] leaves [ad, City FM 89.4, loading]: 3 rows with the renamed
        // station at 1.
        adapter.insertItem(1, ad);
        adapter.showLoading();
        RadioStation renamed = new RadioStation();
        renamed.setId("s1");
        renamed.setName("City FM 89.4");
        renamed.setDescription("Live");
        // renamed is a new object that shares only the id "s1", so the update is expected to find
        // the row by id.
        adapter.updateItems(List.of(renamed));
        adapter.removeItems(List.of(stations[0]));
        rows = rows();
        assertEquals(3, rows.size());
        assertEquals("City FM 89.4", text(rows.get(1), R.id.title_text));
    }

    @Test
    public void bannerRowsReportTheTappedChannelAndDropTheirLoadingRow() {
        BannerAdapter adapter = new BannerAdapter(activity, R.layout.layout_tv_thumb_item_small);
        list.setAdapter(adapter);
        Channel geo = new Channel(), ptv = new Channel();
        geo.setId("geo");
        geo.setName("Geo News");
        ptv.setId("ptv");
        ptv.setName("PTV Home");
        adapter.addAll(Arrays.asList(geo, ptv));
        adapter.addLoadingItem();
        List<View> rows = rows();
        assertEquals(3, rows.size());
        assertEquals("PTV Home", text(rows.get(1), R.id.text_title));

        // One-element arrays let the lambda record its arguments, since a lambda may only capture
        // effectively final locals.
        Channel[] tapped = new Channel[1];
        int[] at = new int[1];
        adapter.setItemClickListener((item, position) -> {
            tapped[0] = item;
            at[0] = position;
        });
        // Tapping the second row must report ptv and position 1.
        rows.get(1).performClick();
        assertEquals(ptv, tapped[0]);
        assertEquals(1, at[0]);

        adapter.removeLoadingItem();
        assertEquals(2, rows().size());
        // Position 2, where the loading row was, must now have no holder at all.
        assertNull(list.findViewHolderForAdapterPosition(2));

        // Traced: [geo, ptv, loading], then ptv is replaced by id with "PTV Home HD", then geo is
        // removed, giving [PTV Home HD, loading]: 2 rows.
        adapter.addLoadingItem();
        Channel renamed = new Channel();
        renamed.setId("ptv");
        renamed.setName("PTV Home HD");
        adapter.replaceItems(List.of(renamed));
        adapter.removeItems(List.of(geo));
        rows = rows();
        assertEquals(2, rows.size());
        assertEquals("PTV Home HD", text(rows.get(0), R.id.text_title));
        // This holder is created and bound outside the list, so it has no adapter position. The
        // assertion expects tapped[0] to keep the ptv from the earlier tap.
        RecyclerView.ViewHolder unplaced = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(unplaced, 0);
        unplaced.itemView.performClick();
        assertEquals(ptv, tapped[0]);
    }

    @Test
    public void videoRowsFollowUpdatesAndRemovalsBesideAdAndLoadingRowsAndAnUnplacedRowIgnoresATap() {
        VideoAdapter adapter = new VideoAdapter(activity, R.layout.layout_video_thumb_item);
        list.setAdapter(adapter);
        VideoItem song = new VideoItem(), sketch = new VideoItem(), renamed = new VideoItem();
        song.setId("v1");
        song.setTitle("Sample song");
        sketch.setId("v2");
        sketch.setTitle("Sample sketch");
        renamed.setId("v2");
        renamed.setTitle("Sample sketch, full");
        // Traced: [song, sketch], then the ad at 1 gives [song, ad, sketch], then loading, then
        // the update by id "v2", then removal of song. That leaves [ad, Sample sketch, full,
        // loading]: 3 rows.
        adapter.setItems(Arrays.asList(song, sketch));
        ListItem<VideoItem, AdView> ad = new ListItem<>();
        ad.setType(3);
        adapter.insertItem(1, ad);
        adapter.addLoadingItem();
        List<VideoItem> tapped = new ArrayList<>();
        adapter.setClickListener(tapped::add);

        adapter.updateItems(List.of(renamed));
        adapter.removeItems(List.of(song));
        List<View> rows = rows();
        assertEquals(3, rows.size());
        assertEquals("Sample sketch, full", text(rows.get(1), R.id.text_title));
        // The holder is made with the view type of position 1, the video row, and bound outside
        // the list. A tap on it must not reach the click listener, so tapped stays empty.
        RecyclerView.ViewHolder unplaced = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(unplaced, 1);
        unplaced.itemView.performClick();
        assertTrue(tapped.isEmpty());
    }

    @Test
    public void aRecycledCategoryRowReportsNoToggleOfTheCategoryItShowedBefore() {
        Category news = new Category(), sport = new Category();
        news.setTitle("News");
        news.setActive(true);
        sport.setTitle("Sport");
        List<Category> toggled = new ArrayList<>();
        CategoryChoiceAdapter<Category> adapter = new CategoryChoiceAdapter<>(Arrays.asList(news, sport), activity,
                (position, item, checked) -> toggled.add(item));
        // One holder is bound to news (active) and then rebound to sport. Rebinding must not fire
        // the toggle callback or change news, so toggled stays empty and news stays active.
        CategoryChoiceAdapter<Category>.ChoiceViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertTrue(toggled.isEmpty());
        assertTrue(news.isActive());
    }

    @Test
    public void categoryRowsAreBoundByTagWithTheActiveOneInTheAccentColour() {
        Category news = new Category(), sport = new Category();
        news.setTitle("News");
        news.setActive(true);
        sport.setTitle("Sport");
        DataBindingAdapter<Category> adapter = new DataBindingAdapter<>(R.layout.layout_news_category_item);
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList(news, sport));

        List<View> rows = rows();
        // Child index 1 of each row is taken to be the title TextView in
        // layout_news_category_item.
        TextView active = (TextView) ((ViewGroup) rows.get(0)).getChildAt(1);
        TextView other = (TextView) ((ViewGroup) rows.get(1)).getChildAt(1);
        assertEquals("News", active.getText().toString());
        // The active category's title must use colorAccent, and an inactive one must use white.
        assertEquals(activity.getColor(R.color.colorAccent), active.getCurrentTextColor());
        assertEquals("Sport", other.getText().toString());
        assertEquals(activity.getColor(R.color.white), other.getCurrentTextColor());
    }
}
