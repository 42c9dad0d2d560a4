/*
 * Holds non-null references to a card row's views, a head image plus title and description text,
 * set once by a subclass. The constructor takes them as image, then description, then title.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImage, TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
