/*
 * Abstract holder for a thumbnail layout's eight views: a cover layout and image, a download
 * image, a progress bar and four TextViews for date, duration, title and view count, filled once
 * by the subclass constructor.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBaseBinding extends ViewDataBinding {
  public final RelativeLayout coverLayout;
  public final ImageView coverImage;
  public final ImageView downloadImage;
  public final ProgressBar progressBar;
  public final TextView dateView;
  public final TextView durationView;
  public final TextView titleView;
  public final TextView viewCountView;

  /**
   * The four TextViews come last in the order date, duration, title, view count; a subclass must
   * pass its slots in this order, since a swap still compiles.
   */
  protected ThumbnailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout, ImageView coverImage, ImageView downloadImage,
      ProgressBar progressBar, TextView dateView, TextView durationView, TextView titleView,
      TextView viewCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.downloadImage = downloadImage;
    this.progressBar = progressBar;
    this.dateView = dateView;
    this.durationView = durationView;
    this.titleView = titleView;
    this.viewCountView = viewCountView;
  }
}
