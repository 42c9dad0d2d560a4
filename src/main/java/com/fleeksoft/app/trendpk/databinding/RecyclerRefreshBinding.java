/*
 * Holds typed, non-null references to a pull-to-refresh list layout: a SwipeRefreshLayout, its
 * RecyclerView, and an empty-state block of an image and a text inside a RelativeLayout. A
 * subclass sets the five final fields once, and callers reach the views through them.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyStateLayout;

  /**
   * Bound in RecyclerRefreshBindingImpl to the view with id subscription_recyclerview.
   */
  @NonNull
  public final RecyclerView subscriptionList;

  /**
   * In RecyclerRefreshBindingImpl this is slot 1, directly under the root FrameLayout, which this
   * class does not expose.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyStateText;

  protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, RelativeLayout emptyStateLayout, RecyclerView subscriptionList,
      SwipeRefreshLayout swipeRefresh, TextView emptyStateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.subscriptionList = subscriptionList;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateText = emptyStateText;
  }
}
