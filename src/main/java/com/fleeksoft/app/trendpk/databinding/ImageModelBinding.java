package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.model.VideoCategory;

/**
 * Base holding the image view and the VideoCategory model; the model field is written by the subclass
 * setter.
 */
public abstract class ImageModelBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected VideoCategory model;

  protected ImageModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
