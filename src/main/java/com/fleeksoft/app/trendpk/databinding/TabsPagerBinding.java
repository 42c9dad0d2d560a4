/*
 * Holds typed, non-null references to a tabbed pager layout: a tab strip with a detail arrow
 * inside a container, a ViewPager, a detail frame, a categories RecyclerView and a progress bar. A
 * subclass sets these final fields once, and callers use them in place of view lookups.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailFrame;

  @NonNull
  public final ImageView detailArrow;

  /**
   * The RelativeLayout container with id layout_tabs; not to be confused with tabLayout below, the
   * TabLayout with id tabs.
   */
  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters run detail frame, arrow, tabs container, progress, categories, tabs, pager;
   * subclasses must pass the views in this order.
   */
  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailFrame, ImageView detailArrow, RelativeLayout tabsLayout,
      ProgressBar progressBar, RecyclerView categoriesList, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailFrame = detailFrame;
    this.detailArrow = detailArrow;
    this.tabsLayout = tabsLayout;
    this.progressBar = progressBar;
    this.categoriesList = categoriesList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
