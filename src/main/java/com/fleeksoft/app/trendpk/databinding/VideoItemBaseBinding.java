/*
 * Abstract holder for a video item's ten views: a cover layout and image, delete and download
 * images, a progress bar and five TextViews for channel, date, duration, title and view count,
 * each a public final field assigned once.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBaseBinding extends ViewDataBinding {
  public final RelativeLayout coverLayout;
  public final ImageView coverImage;
  public final ImageView deleteImage;
  public final ImageView downloadImage;
  public final ProgressBar progressBar;
  public final TextView channelView;
  public final TextView dateView;
  public final TextView durationView;
  public final TextView titleView;
  public final TextView viewCountView;

  /**
   * Two ImageViews and five TextViews sit side by side, so a subclass passing them out of order
   * still compiles; the required order is delete before download, then channel, date, duration,
   * title, view count.
   */
  protected VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout, ImageView coverImage, ImageView deleteImage,
      ImageView downloadImage, ProgressBar progressBar, TextView channelView, TextView dateView,
      TextView durationView, TextView titleView, TextView viewCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.deleteImage = deleteImage;
    this.downloadImage = downloadImage;
    this.progressBar = progressBar;
    this.channelView = channelView;
    this.dateView = dateView;
    this.durationView = durationView;
    this.titleView = titleView;
    this.viewCountView = viewCountView;
  }
}
