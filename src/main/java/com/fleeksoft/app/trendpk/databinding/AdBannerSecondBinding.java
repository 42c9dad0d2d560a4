/*
 * Gives typed, non-null access to a second banner ad layout's text label, AdView and progress
 * indicator. A subclass constructor assigns the three final fields once, and callers use them in
 * place of view lookups.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AdBannerSecondBinding extends ViewDataBinding {
  @NonNull
  public final TextView adTextView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ProgressBar progressIndicator;

  protected AdBannerSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adTextView, AdView adView, ProgressBar progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTextView = adTextView;
    this.adView = adView;
    this.progressIndicator = progressIndicator;
  }
}
