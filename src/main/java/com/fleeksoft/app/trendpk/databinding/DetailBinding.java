/*
 * Holds direct references to the views of a detail screen: a tab strip with its pager, an arrow
 * image, a frame, a categories list and a progress bar. A subclass finds the views and passes them
 * to the protected constructor. That constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding before storing each view. Its fields and their types
 * match TabsBinding one for one, yet the two remain separate, unrelated types.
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

public abstract class DetailBinding extends ViewDataBinding {
  public final FrameLayout frameDetail;

  public final ImageView detailArrowImage;

  public final RelativeLayout tabsLayout;

  public final ProgressBar progressBar;

  public final RecyclerView categoriesRecycler;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * layoutDetail fills tabsLayout and recyclerViewCategories fills categoriesRecycler. The
   * parameter order differs from the field order.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameDetail, ImageView detailArrowImage, RelativeLayout layoutDetail,
      ProgressBar progressBar, RecyclerView recyclerViewCategories, TabLayout detailTabsTablayout,
      ViewPager detailViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameDetail = frameDetail;
    this.detailArrowImage = detailArrowImage;
    this.tabsLayout = layoutDetail;
    this.progressBar = progressBar;
    this.categoriesRecycler = recyclerViewCategories;
    this.tabLayout = detailTabsTablayout;
    this.viewPager = detailViewpager;
  }
}
