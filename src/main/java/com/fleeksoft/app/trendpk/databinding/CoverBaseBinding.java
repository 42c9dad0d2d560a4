/*
 * Abstract holder for six views of a cover layout, including a download image, exposed as public
 * final fields that subclasses fill through the constructor.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CoverBaseBinding extends ViewDataBinding {
  public final RelativeLayout coverLayout;
  public final ImageView coverImage;
  public final ImageView downloadImage;
  public final ProgressBar progressBar;
  public final TextView dateView;
  public final TextView titleView;

  /**
   * Subclasses must follow this parameter order: dateView comes before titleView, and both are
   * TextViews, so swapping them compiles but wires each field to the other view.
   */
  protected CoverBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout, ImageView coverImage, ImageView downloadImage,
      ProgressBar progressBar, TextView dateView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.downloadImage = downloadImage;
    this.progressBar = progressBar;
    this.dateView = dateView;
    this.titleView = titleView;
  }
}
