/*
 * Gives typed, non-null access to a loading layout's cover container, cover image and progress
 * bar. A subclass constructor sets the three final fields once, and callers use them directly
 * instead of finding views.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout, ImageView coverImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
  }
}
