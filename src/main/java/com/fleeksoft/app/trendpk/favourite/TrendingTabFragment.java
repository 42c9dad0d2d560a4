/*
 * Lists the news of one category id in a RecyclerView and opens a detail screen when an item is
 * tapped. onCreateView reads the category, builds the adapter and then fetches. Non-empty data
 * fills the adapter and, for users without full access, ad rows are then inserted among the news.
 * Every tap adds one to a per-category counter in the default shared preferences before
 * NewsDetailActivity starts.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.NewsDetailActivity;
import com.fleeksoft.app.trendpk.adapter.NewsListAdapter;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class TrendingTabFragment extends Fragment implements NewsListAdapter.OnNewsClickListener {


    private int category;

    /**
     * Holds the index of the last inserted ad and starts at 0. insertAds resumes its scan from
     * here and measures the gap to the next ad from it.
     */
    private int lastAdPosition;
    private NewsListAdapter adapter;

    private RecyclerView recyclerView;

    public static Fragment newInstance(int category, boolean isFromLockScreen) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        // Stored under "is_from_news", the key that onItemClick reads.
        bundle.putBoolean("is_from_news", isFromLockScreen);
        Fragment fragment = new TrendingTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_trending_tab, container,
                false);
        category = getArguments().getInt("category");
        // The adapter must exist before loadTrending uses it, so this call comes first.
        setupRecyclerView(view);
        loadTrending();
        return view;
    }

    private void loadTrending() {
        // The loading row is hidden in the callback whatever the result.
        adapter.showLoading();
        App.getApi().getNewsByCategory(new ApiCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onResponse(ApiResponse<NewsItem> response) {
                adapter.hideLoading();
                List<NewsItem> data = response.getData();
                // Null or empty data leaves the list empty and adds no ads.
                if (data != null && data.size() > 0) {
                    adapter.setItems(data);
                    // create and add ad list item
                    if(!App.hasFullAccess()) {
                        insertAds();
                    }
                }
            }
        }, category);
    }

    public void setupRecyclerView(View view) {
        recyclerView = view.findViewById(
                R.id.recycler_view_trending);

        adapter = new NewsListAdapter(
                new ArrayList(), getActivity(),
                this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void insertAds() {
        if (adapter != null && adapter.getItemCount() > 0) // check for items in array before for loop
        {
            int itemCount = adapter.getItemCount();
            // The count is read once, so inserting ads does not extend the loop. Because && binds
            // tighter than ||, the test is i==4, or i==10, or i above 10 and divisible by 5. With
            // 20 items, ads go in at 4, 10 and 15.
            for (int i = lastAdPosition; i < itemCount; i++) {
                if (i == 4 || i == 10 || i > 10 &&
                        i % 5 == 0) {
                    // The zero check lets the first ad in; after that each ad must be at least 2
                    // positions past the last one.
                    if (lastAdPosition == 0 || (i - lastAdPosition) >= 2) {
                        // Ads are skipped once the host activity is gone or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ListItem<NewsItem, AdView> listItem = new ListItem<>();
                            listItem.setType(3);
                            lastAdPosition = i;
                            adapter.insertItem(
                                    i, listItem);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, NewsItem newsItem) {
        Bundle args = getArguments();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The key joins the prefix and the category id, so category 7 uses "news_category7". A
        // missing count starts at 0 before it is increased.
        long views = sp.getLong("news_category"+category, 0);
        sp.edit().putLong("news_category" + category, views + 1).apply();
        Intent intent = NewsDetailActivity.createIntent(getActivity(), newsItem,
                args.getBoolean("is_from_news"));
        startActivity(intent,
                ActivityOptionsCompat.makeCustomAnimation(
                        getActivity(), R.anim.enter_from_right,
                        R.anim.exit_to_left).toBundle());
    }
}
