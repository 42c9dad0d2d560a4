/*
 * Shows live TV as tabs, one LiveTvCategoryFragment per category, plus a grid of the same
 * categories that opens under an arrow for jumping to a tab. Categories are fetched once per view
 * and a tab page is added for each in list order. As a result, list index, grid position and tab
 * index all match. Separately, a live listener keeps the static allChannels list equal to the
 * user's favourite channels, which the category pages read to mark favourites. Each Category's
 * active flag records which one the grid highlights.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.SettingsActivity;
import com.fleeksoft.app.trendpk.adapter.DataBindingAdapter;
import com.fleeksoft.app.trendpk.adapter.TitledFragmentAdapter;
import com.fleeksoft.app.trendpk.core.ViewUtils;
import com.fleeksoft.app.trendpk.databinding.TabsBinding;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

public class LiveTvFragment extends Fragment {
    private TabsBinding binding;
    private TitledFragmentAdapter pagerAdapter;
    private ListenerRegistration listenerRegistration;
    /**
     * Shared by every instance and read by LiveTvCategoryFragment. Each successful favourites
     * update replaces its contents wholesale, and it keeps them after this fragment is gone.
     */
    public static List<Channel> allChannels = new ArrayList<>();
    /**
     * Replaced by the fetched list once it arrives, and its order defines the tab order.
     */
    List<Category> categories = new ArrayList<>();
    DataBindingAdapter<Category> categoryAdapter;
    /**
     * Whether the category grid is open; onCategorySelected also resets it on collapse.
     */
    private boolean categoriesExpanded;

    public static LiveTvFragment newInstance() {
        return new LiveTvFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_setting_main) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv, container, false);
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());
        // The pager is linked while still empty; loadData sets the adapter and links the tabs
        // again once category pages have been added.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        categoryAdapter = new DataBindingAdapter<>(R.layout.layout_news_category_item);
        // Four categories per grid row.
        binding.categoriesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.categoriesRecycler.setHasFixedSize(true);
        binding.categoriesRecycler.setAdapter(categoryAdapter);
        binding.detailArrowImage.setOnClickListener(this::toggleCategories);
        loadData();
        return binding.getRoot();
    }

    /**
     * Collapsing only swaps the arrow and hides the panel. Expanding first moves the highlight to
     * the category at the selected tab index, which lines up because tabs follow list order; for
     * example, tab 2 highlights categories.get(2).
     */
    private void toggleCategories(View view) {
        if (categoriesExpanded) {
            binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
            ViewUtils.hideView(binding.frameDetail);
            categoriesExpanded = false;
        } else {
            for (Category category : categories) {
                category.setActive(false);
            }
            if (categories.size() > 0) {
                if (binding.tabLayout.getSelectedTabPosition() < categories.size()) {
                    categories.get(binding.tabLayout.getSelectedTabPosition()).setActive(true);
                }
                categoryAdapter.setItems(categories);
            }
            binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
            ViewUtils.revealView(binding.frameDetail);
            categoriesExpanded = true;
        }
    }

    private void loadData() {
        // Each successful update swaps in the full favourites list; the registration is removed in
        // onDestroyView.
        listenerRegistration = App.getApi().getFavouriteLiveTvs(new ApiCallback<Channel>(Channel.class) {
            @Override
            public void onResponse(ApiResponse<Channel> response) {
                // A response can arrive after the fragment has been detached, and in that case it
                // is ignored.
                if (getActivity() != null && isAdded()) {
                    if (response.isSuccessful()) {
                        List<Channel> data = response.getData();
                        // A failed result leaves the previous favourites in allChannels.
                        if (data != null) {
                            allChannels.clear();
                            allChannels.addAll(data);
                        }
                    }
                }
            }
        });
        // Its return value is not kept, so onDestroyView has nothing to remove for this request.
        App.getApi().getTvCategories(new ApiCallback<Category>(Category.class) {
            @Override
            public void onResponse(ApiResponse<Category> response) {
                if (getActivity() != null && isAdded()) {
                    if (response.isSuccessful()) {
                        // The fetched list replaces categories, which setupTabs and
                        // toggleCategories then use; a successful response must carry a non-null
                        // list because size() is called on it.
                        categories = response.getData();
                        binding.tabsLayout.setVisibility(View.VISIBLE);
                        setupTabs();
                        for (int i = 0; i < categories.size(); i++) {
                            pagerAdapter.addFragment(categories.get(i).getTitle(), LiveTvCategoryFragment.newInstance(categories.get(i).getId()));
                        }
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.tabLayout.setupWithViewPager(binding.viewPager);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        // The failure message stays until dismissed, and the progress bar is
                        // hidden in both outcomes.
                        Snackbar.make(binding.getRoot(), "Network Problem!", Snackbar.LENGTH_INDEFINITE).show();
                    }
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Highlights the first category with id 0 as the starting one, then fills the grid and wires
     * its clicks to onCategorySelected.
     */
    private void setupTabs() {
        for (Category category : categories) {
            if (category.getId() == 0) {
                category.setActive(true);
                break;
            }
        }
        categoryAdapter.setItems(categories);
        categoryAdapter.setOnItemClickListener((item, position) -> onCategorySelected(item, position));
    }

    /**
     * position is the grid index and is used directly as the tab index, since both follow the same
     * list order. Highlights the category with the clicked id, collapses the grid, then selects
     * the tab, or skips selection if no tab exists there.
     */
    private void onCategorySelected(Category item, int position) {
        List<Category> categories = categoryAdapter.getItems();
        for (Category category : categories) {
            if (item.getId() == category.getId()) {
                category.setActive(true);
            } else {
                category.setActive(false);
            }
        }
        categoryAdapter.setItems(categories);
        binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
        ViewUtils.hideView(binding.frameDetail);
        categoriesExpanded = false;
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the favourites listener; allChannels keeps its last contents for any category
        // pages still reading it.
        super.onDestroyView();
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
    }
}
