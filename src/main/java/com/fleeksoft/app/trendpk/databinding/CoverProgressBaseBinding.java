/*
 * Abstract holder for a cover layout, its image, progress bar, date and title, exposed as public
 * final fields set once by the subclass constructor; unlike CoverBaseBinding it has no download
 * image.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CoverProgressBaseBinding extends ViewDataBinding {
  public final RelativeLayout coverLayout;
  public final ImageView coverImage;
  public final ProgressBar progressBar;
  public final TextView dateView;
  public final TextView titleView;

  protected CoverProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout, ImageView coverImage, ProgressBar progressBar, TextView dateView,
      TextView titleView) {
    // The superclass must run first; each field is then assigned from the parameter of the same
    // name.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.dateView = dateView;
    this.titleView = titleView;
  }
}
