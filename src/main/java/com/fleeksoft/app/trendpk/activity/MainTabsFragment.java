/*
 * Builds the favourites screen with tabs. When App reports a logged-in user, it hides the
 * permission layout and fills a ViewPager with FavouriteFragment tabs linked to the tab strip.
 * Otherwise it leaves the login prompt in place and wires that prompt's button to the default
 * sign-in flow. setupTabs is public and reads binding, so it may only be called after onCreateView
 * has inflated it.
 */
package com.fleeksoft.app.trendpk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.adapter.FragmentTabPagerAdapter;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.databinding.ServiceProviderBinding;
import com.fleeksoft.app.trendpk.favourite.FavouriteFragment;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Use the {@link MainTabsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainTabsFragment extends Fragment {

    ServiceProviderBinding binding;

    private FavouriteFragment videosTab;
    private FavouriteFragment liveTvTab;
    private FavouriteFragment radioTab;
    private ViewPager viewPager;

    public static MainTabsFragment newInstance() {
        Bundle args = new Bundle();
        MainTabsFragment fragment = new MainTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_main_favourite, parent, false);

        if (App.isLoggedIn()) {
            setupTabs();
        } else {
            // For a current anonymous Firebase user, reload() refreshes its state from the server.
            // Its result is not awaited, and the login button is wired regardless.
            if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                FirebaseAuth.getInstance().getCurrentUser().reload();
            }
            binding.givePermissionButton.setOnClickListener(view -> onLoginClicked(view));

        }

        return binding.getRoot();
    }

    private void onLoginClicked(View view) {
        AppUtils.launchSignInDefault(getActivity());
    }

    /**
     * Tab order is Videos, Live TV unless App.isAppRestricted(), then Radio. The number passed to
     * each FavouriteFragment is fixed per tab. With Live TV hidden, Radio sits at position 1 but
     * still gets 3.
     */
    public void setupTabs() {
        binding.emptyPermissionLayout.setVisibility(View.GONE);
        binding.serviceProviderTabs.setVisibility(View.VISIBLE);

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the hosting activity.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        videosTab = FavouriteFragment.newInstance(1);
        adapter.addFragment(videosTab, "Videos");

        if (!App.isAppRestricted()) {
            liveTvTab = FavouriteFragment.newInstance(2);
            adapter.addFragment(liveTvTab, "Live TV");
        }

        radioTab = FavouriteFragment.newInstance(3);
        adapter.addFragment(radioTab, "Radio");

        viewPager = binding.containerPager;
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, and keeps tab and page selection in step.
        binding.serviceProviderTabs.setupWithViewPager(viewPager);
    }

}
