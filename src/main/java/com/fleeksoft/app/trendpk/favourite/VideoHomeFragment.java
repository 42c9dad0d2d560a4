/*
 * Builds the tabbed video home. It fetches the category list, orders it by the id order saved in
 * preferences and adds one VideoCategoryFragment page per category to the pager. A 4-column grid
 * of the same categories can be expanded to jump to a tab. The shared categories list keeps grid
 * positions, tab indexes and active flags in step. The menu opens search, a reorder screen
 * (request 433, whose result may make HomeActivity reload the fragment) and settings, and
 * returning from search may show an interstitial in onResume.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.app.Activity;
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
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.SearchActivity;
import com.fleeksoft.app.trendpk.activity.SettingsActivity;
import com.fleeksoft.app.trendpk.activity.dragable.ItemDraggableActivity;
import com.fleeksoft.app.trendpk.adapter.DataBindingAdapter;
import com.fleeksoft.app.trendpk.adapter.TitledFragmentAdapter;
import com.fleeksoft.app.trendpk.core.ViewUtils;
import com.fleeksoft.app.trendpk.databinding.TabsPagerBinding;
import com.fleeksoft.app.trendpk.helper.InterstitialAdHelper;
import com.fleeksoft.app.trendpk.model.VideoCategory;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoHomeFragment extends Fragment {

    private TabsPagerBinding binding;
    private DataBindingAdapter<VideoCategory> categoryAdapter;
    /**
     * Starts empty and is replaced by the sorted list on load; index i matches tab i and grid
     * position i.
     */
    private List<VideoCategory> categories = new ArrayList<>();
    private TitledFragmentAdapter pagerAdapter;
    /**
     * True while the category grid panel is revealed.
     */
    private boolean expanded;
    /**
     * Set when search is opened and read once by the next onResume.
     */
    private boolean searchPending=false;


    public static VideoHomeFragment newInstance() {
        return new VideoHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_video, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.ic_search) {
            // Set before launching, so the resume on return from search sees it.
            searchPending=true;
            SearchActivity.Companion.start(getActivity(),"");
            return true;
        } else if (item.getItemId() == R.id.ic_filter) {
            // A copy of the list in tab order is passed to the reorder screen; 433 is matched
            // again in onActivityResult.
            ArrayList<VideoCategory> videoCategoryList = new ArrayList<>(categories);
            int requestCode = 433;
            Intent intent = ItemDraggableActivity.createIntent(getActivity(), videoCategoryList);
            startActivityForResult(intent, requestCode);
            return true;
        } else if (item.getItemId() == R.id.ic_setting_main) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);

        // The pager starts with no pages; loadCategories fills it once the list arrives.
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);

        categoryAdapter = new DataBindingAdapter<>(R.layout.layout_video_category_item);
        binding.categoriesList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.categoriesList.setHasFixedSize(true);
        binding.categoriesList.setAdapter(categoryAdapter);

        binding.detailArrow.setOnClickListener(this::toggleCategories);

        loadCategories();

        return binding.getRoot();
    }

    /**
     * Collapsing only hides the panel. Expanding first marks as active the category at the
     * selected tab index, which lines up because the tabs were built from the same list order.
     */
    private void toggleCategories(View view) {
        if (expanded) {
            binding.detailArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
            ViewUtils.hideView(binding.detailFrame);
            expanded = false;
        } else {
            binding.detailArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
            for (VideoCategory category : categories) {
                category.setActive(false);
            }
            categories.get(binding.tabLayout.getSelectedTabPosition()).setActive(true);
            categoryAdapter.setItems(categories);
            ViewUtils.revealView(binding.detailFrame);
            expanded = true;
        }
    }


    /**
     * The callback checks that the fragment is still attached before it touches the binding. On
     * success it sorts the list, adds a page per category, then sets the adapter again and relinks
     * the tabs so they pick up the new pages. On failure an indefinite snackbar offers a retry
     * that calls this method again. The progress bar is hidden in both cases.
     */
    private void loadCategories() {
        App.getApi().getYoutubeCategories(new ApiCallback<VideoCategory>(VideoCategory.class) {
            @Override
            public void onResponse(ApiResponse<VideoCategory> response) {
                if (getActivity() != null && isAdded()) {
                    if (response.isSuccessful()) {
                        categories = sortCategories(response.getData());
                        binding.tabsLayout.setVisibility(View.VISIBLE);
                        setupCategorySelection();

                        // map the categories to fragments
                        for (int i = 0; i < categories.size(); i++) {
                            String title = categories.get(i).getTitle();
                            pagerAdapter.addFragment(title, VideoCategoryFragment.newInstance(categories.get(i).getId()));
                        }
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.tabLayout.setupWithViewPager(binding.viewPager);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        Snackbar.make(binding.getRoot(), "Network Problem!", Snackbar.LENGTH_INDEFINITE)
                                .setAction("Retry", this::retry).show();
                    }
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            private void retry(View v) {
                loadCategories();
            }
        });
    }

    /**
     * Orders the server's categories by the saved id list. When both lists are non-empty and their
     * sizes differ, the saved order is rebuilt: saved ids still present keep their order, new ids
     * follow in server order, and the result is stored. Example: saved [5, 2, 9] and server ids
     * [2, 5, 7] give [5, 2, 7]. With no saved order nothing is placed by id, and the tail step
     * appends every category in server order.
     */
    private List<VideoCategory> sortCategories(List<VideoCategory> categories) {
        List<VideoCategory> sortList = new ArrayList<>();

        List<Integer> orderList = App.preferences.getYoutubeCategories();
        if (orderList.size() > 0 && categories.size() > 0 && orderList.size() != categories.size()) {
            List<Integer> newOrderList = new ArrayList<>();
            for (Integer id : orderList) {
                for (VideoCategory c : categories) {
                    if (c.id == id) {
                        newOrderList.add(c.id);
                    }
                }
            }
            for (VideoCategory c : categories) {
                if (!newOrderList.contains(c.id)) {
                    newOrderList.add(c.id);
                }
            }
            App.preferences.setYoutubeCategories(newOrderList);
            orderList = newOrderList;
        }

        for (int i = 0; i < orderList.size(); i++) {
            sortList.add(findCategoryById(categories, orderList.get(i)));
        }

        // Adds the server items past the length of the order list; with equal sizes nothing is
        // added.
        if (orderList.size() <= categories.size()) {
            sortList.addAll(categories.subList(orderList.size(), categories.size()));
        }

        return sortList;
    }

    /**
     * Falls back to the first category when the id is not found.
     */
    private VideoCategory findCategoryById(List<VideoCategory> categories, int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == id) {
                return categories.get(i);
            }
        }
        return categories.get(0);
    }


    /**
     * Marks only the first category with id 0 as active, if there is one, and sends grid taps to
     * selectCategory.
     */
    private void setupCategorySelection() {
        for (VideoCategory category : categories) {
            if (category.getId() == 0) {
                category.setActive(true);
                break;
            }
        }
        categoryAdapter.setItems(categories);
        categoryAdapter.setOnItemClickListener((item, position) -> selectCategory(item, position));
    }

    /**
     * Only the tapped id stays active. The panel is collapsed, and the tab at the grid position is
     * selected, which works because the grid and the tabs share one order.
     */
    private void selectCategory(VideoCategory item, int position) {
        List<VideoCategory> categories = categoryAdapter.getItems();
        for (VideoCategory category : categories) {
            if (item.getId() == category.getId()) {
                category.setActive(true);
            } else {
                category.setActive(false);
            }
        }
        categoryAdapter.setItems(categories);

        // reset the detail
        binding.detailArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
        ViewUtils.hideView(binding.detailFrame);
        expanded = false;

        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }

    }



    /**
     * Acts only on the reorder screen's request code with an OK result and data present; when the
     * extra "is_setting_changed" is true the host HomeActivity reloads the video fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 433 && resultCode == Activity.RESULT_OK && data!=null) {
           boolean isVideoListChanged = data.getBooleanExtra("is_setting_changed", false);
            if (isVideoListChanged) {
                ((HomeActivity) getActivity()).reloadVideoFragment();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows an interstitial on the first resume after search, only without full access, when the
        // helper allows it and an activity is attached. The time is recorded before the ad is
        // shown.
        if(searchPending && !App.hasFullAccess() && InterstitialAdHelper.shouldShowAd() && getActivity()!=null ) {
            App.preferences.setInterstitialAdTime(new Date().getTime()); // update ad time
            InterstitialAdHelper.showAd(getActivity());
        }
        // Cleared on every resume, so an ad skipped because a condition failed is not tried again
        // on later resumes.
        searchPending = false;

    }
}
