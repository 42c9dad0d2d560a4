/*
 * Holds non-null references to a layout that pairs a RecyclerView with an empty-state block made
 * of an image and a text inside a RelativeLayout, all under a root FrameLayout. A subclass sets
 * these final fields once through the constructor.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  /**
   * In RecyclerEmptyBindingImpl this is the layout's root view itself, slot 0, not a child.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  protected RecyclerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, RelativeLayout emptyLayout, FrameLayout rootFrame,
      RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.rootFrame = rootFrame;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
