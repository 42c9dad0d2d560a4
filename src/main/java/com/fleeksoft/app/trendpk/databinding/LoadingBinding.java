package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the loading layout. The fields are final and set once in the constructor.
 */
public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * The order is container, image, progress, and each must be passed in its matching position.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerLayout, ImageView loadingImage, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.loadingImage = loadingImage;
    this.loadingProgress = loadingProgress;
  }
}
