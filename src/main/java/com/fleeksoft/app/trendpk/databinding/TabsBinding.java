/*
 * Holds direct references to a tabbed screen's views: a tab strip over a view pager, an arrow
 * image, a frame, a categories list and a progress bar. A subclass finds these views and passes
 * them to the protected constructor. That constructor sets up ViewDataBinding with the component,
 * root and observable-field count before storing each view. The parameters layoutTabs,
 * recyclerViewCategories, tabs and viewpager fill tabsLayout, categoriesRecycler, tabLayout and
 * viewPager.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  public final FrameLayout frameDetail;

  public final ImageView detailArrowImage;

  public final RelativeLayout tabsLayout;

  public final ProgressBar progressBar;

  public final RecyclerView categoriesRecycler;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameDetail, ImageView detailArrowImage, RelativeLayout layoutTabs,
      ProgressBar progressBar, RecyclerView recyclerViewCategories, TabLayout tabs,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameDetail = frameDetail;
    this.detailArrowImage = detailArrowImage;
    this.tabsLayout = layoutTabs;
    this.progressBar = progressBar;
    this.categoriesRecycler = recyclerViewCategories;
    this.tabLayout = tabs;
    this.viewPager = viewpager;
  }
}
