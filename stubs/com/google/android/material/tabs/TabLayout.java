// Stand-in for com.google.android.material.tabs.TabLayout: one tab per page of the pager it is set up with,
// titled from the adapter; a tapped tab selects its page and a page change selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs share the width equally here and never scroll, while Material's TabLayout is a
 * HorizontalScrollView that can scroll.
 */
public class TabLayout extends LinearLayout {
    public class Tab {
        final TextView view;
        /**
         * A tab not yet added reports position 0 here, while Material's reports -1.
         */
        int position;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selected == position;
        }

        /**
         * Only restyles the tabs and moves the pager here, while Material's also tells its
         * tab-selected listeners.
         */
        public void select() {
            selectTab(position);
            if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private int selected = -1;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterListener = (pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected < 0) selectTab(0);
        else style(tab);
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            setPagerAdapter(pager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(adapterObserver);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        if (viewPager != null && !tabs.isEmpty()) selectTab(viewPager.getCurrentItem());
    }

    void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) return;
        selected = position;
        for (Tab tab : tabs) style(tab);
    }

    private void style(Tab tab) {
        boolean on = tab.position == selected;
        tab.view.setTextColor(on ? Color.WHITE : Color.rgb(0xB0, 0xBE, 0xC5));
        tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        tab.view.setSelected(on);
    }
}
