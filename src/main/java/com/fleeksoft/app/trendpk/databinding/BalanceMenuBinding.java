/*
 * Holds direct references to the views of a balance menu screen, namely a close image, a toolbar
 * and eight row layouts, so callers can reach each one without searching the view tree. A subclass
 * finds the views and passes them to the protected constructor. That constructor hands the binding
 * component, root and observable-field count to ViewDataBinding, then stores each view in its
 * final field.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BalanceMenuBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final LinearLayout addBalanceLayout;

  public final LinearLayout advanceBalanceLayout;

  public final LinearLayout checkRegisteredLayout;

  public final LinearLayout checkSimLayout;

  public final LinearLayout enquireBalanceLayout;

  public final LinearLayout settingLayout;

  public final LinearLayout transactionHistoryLayout;

  public final LinearLayout transferBalanceLayout;

  public final Toolbar toolbar;

  /**
   * The eight LinearLayout parameters share one type, so passing two of them in swapped order
   * still compiles but wires the wrong row to each field.
   */
  protected BalanceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, LinearLayout addBalanceLayout, LinearLayout advanceBalanceLayout,
      LinearLayout checkRegisteredLayout, LinearLayout checkSimLayout,
      LinearLayout enquireBalanceLayout, LinearLayout settingLayout,
      LinearLayout transactionHistoryLayout, LinearLayout transferBalanceLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.addBalanceLayout = addBalanceLayout;
    this.advanceBalanceLayout = advanceBalanceLayout;
    this.checkRegisteredLayout = checkRegisteredLayout;
    this.checkSimLayout = checkSimLayout;
    this.enquireBalanceLayout = enquireBalanceLayout;
    this.settingLayout = settingLayout;
    this.transactionHistoryLayout = transactionHistoryLayout;
    this.transferBalanceLayout = transferBalanceLayout;
    this.toolbar = toolbar;
  }
}
