/*
 * Shows news in tabs, one TrendingTabFragment per category fetched from the API, together with a
 * collapsible four-column grid of the same categories. onCreateView binds the layout, links the
 * tabs to a pager that starts empty, and calls loadCategories. A successful reply fills the
 * category list, the grid and the pager; a failure shows an indefinite snackbar whose Retry button
 * requests again. The arrow toggles the grid and highlights the category of the current tab.
 * Picking a grid item highlights it, collapses the grid and selects the tab at the same index.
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
import com.fleeksoft.app.trendpk.databinding.DetailBinding;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {

    /**
     * True while the category grid frame is revealed. toggleCategories flips it, and
     * onCategorySelected clears it.
     */
    private boolean categoriesExpanded;
    private DataBindingAdapter<Category> categoryAdapter;
    /**
     * Starts empty, so toggling the grid before any response marks nothing active. It is replaced
     * by the list in the response.
     */
    private List<Category> categories = new ArrayList<>();
    private TitledFragmentAdapter pagerAdapter;

    DetailBinding binding;
    boolean isFromLockScreen;

    /**
     * The flag is read back in onCreateView and passed on to every tab fragment.
     */
    public static NewsFragment newInstance(boolean isFromLockScreen) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLockScreen", isFromLockScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the settings menu is never inflated for this fragment.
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
            // The custom transition is set right after startActivity so it applies to that launch.
            getActivity().overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());

        // Arguments are expected to exist, which holds when the fragment is built through
        // newInstance.
        isFromLockScreen = getArguments().getBoolean("isFromLockScreen", false);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);

        categoryAdapter = new DataBindingAdapter<Category>(R.layout.layout_news_category_item);
        binding.categoriesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.categoriesRecycler.setHasFixedSize(true);
        binding.categoriesRecycler.setAdapter(categoryAdapter);

        binding.detailArrowImage.setOnClickListener(view -> toggleCategories(view));
        loadCategories();
        return binding.getRoot();
    }

    private void toggleCategories(View v) {
        if (categoriesExpanded) {
            binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
            ViewUtils.hideView(binding.frameDetail);
            categoriesExpanded = false;
        } else {
            for (Category category : categories) {
                category.setActive(false);
            }
            // If no tab is selected the position is -1, which passes this check; get then throws,
            // and the empty catch leaves every category inactive.
            if (binding.tabLayout.getSelectedTabPosition() < categories.size()) {
                try {
                    categories.get(binding.tabLayout.getSelectedTabPosition()).setActive(true);
                } catch (Exception ex) {
                }
            }
            // The items are set again so the grid redraws with the new active flags.
            categoryAdapter.setItems(categories);
            binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
            ViewUtils.revealView(binding.frameDetail);
            categoriesExpanded = true;
        }
    }

    private void loadCategories() {
        App.getApi().getNewsCategories(new ApiCallback<Category>(Category.class) {
            @Override
            public void onResponse(ApiResponse<Category> response) {
                if (response.isSuccessful()) {
                    // The response list replaces the field, so the grid, the pager and later
                    // toggles all use the same objects.
                    categories = response.getData();
                    binding.tabsLayout.setVisibility(View.VISIBLE);
                    setupCategories();

                    for (int i = 0; i < categories.size(); i++) {
                        // A page is added only while the pager has fewer pages than there are
                        // categories. With 5 categories and an empty pager all 5 are added; with 5
                        // pages already present none are.
                        if (pagerAdapter.getCount() < categories.size()) {
                            pagerAdapter.addFragment(categories.get(i).getTitle(), TrendingTabFragment.newInstance(categories.get(i).getId(), isFromLockScreen));
                        }
                    }
                    // Setting the adapter again makes the pager and the linked tabs show the newly
                    // added pages.
                    binding.viewPager.setAdapter(pagerAdapter);
                } else {
                    Snackbar.make(binding.getRoot(), "Network Problem!",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("Retry", view -> retryLoad(view)).show();
                }

                // The progress bar is hidden after either outcome.
                binding.progressBar.setVisibility(View.GONE);
            }

            private void retryLoad(View v) {
                loadCategories();
            }
        });
    }


    /**
     * Only the first category with id 0 becomes active, because the loop breaks on it. The grid
     * and the tabs keep the same order.
     */
    private void setupCategories() {
        for (Category cat : categories) {
            if (cat.getId() == 0) {
                cat.setActive(true);
                break;
            }
        }
        categoryAdapter.setItems(categories);
        categoryAdapter.setOnItemClickListener((category, index) -> {
            onCategorySelected(category, index);
        });
    }

    private void onCategorySelected(Category category, int index) {
        // This is the adapter's own list, so the active flags change on the items it shows.
        List<Category> categories = categoryAdapter.getItems();
        for (Category c : categories) {
            // Matching is by id, so exactly one item is active unless ids repeat.
            if (category.getId() == c.getId()) {
                c.setActive(true);
            } else {
                c.setActive(false);
            }
        }
        categoryAdapter.setItems(categories);
        binding.detailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
        ViewUtils.hideView(binding.frameDetail);
        categoriesExpanded = false;

        // Tab index and grid index line up because both come from one list in one order. getTabAt
        // returns null when the index is out of range.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
