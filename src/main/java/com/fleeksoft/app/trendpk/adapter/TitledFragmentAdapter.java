/*
 * Feeds a ViewPager from a list of fragments and a matching list of titles, added in pairs through
 * addFragment with the title first. getItemPosition reports every page as changed, so pages are
 * rebuilt after each data change.
 */
package com.fleeksoft.app.trendpk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    List<String> titles;

    public TitledFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(String title, Fragment fragment) {
        fragments.add(fragment);
        titles.add(title);
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page is in place, so notifyDataSetChanged
        // drops and re-instantiates every page instead of keeping them where they are.
        return POSITION_NONE;
    }


}
