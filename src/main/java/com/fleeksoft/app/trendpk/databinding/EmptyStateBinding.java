/*
 * Holds direct references to an empty-state screen's list and its placeholder layout, image and
 * text, filled once by a subclass through the protected constructor after ViewDataBinding is set
 * up. The parameters layoutEmptyState and textEmptyState fill emptyStateLayout and emptyStateText.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBinding extends ViewDataBinding {
  public final ImageView emptyStateImage;

  public final RelativeLayout emptyStateLayout;

  public final RecyclerView recyclerView;

  public final TextView emptyStateText;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyStateImage, RelativeLayout layoutEmptyState, RecyclerView recyclerView,
      TextView textEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateImage = emptyStateImage;
    this.emptyStateLayout = layoutEmptyState;
    this.recyclerView = recyclerView;
    this.emptyStateText = textEmptyState;
  }
}
