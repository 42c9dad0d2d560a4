/*
 * Holds direct references to a service-provider screen: a tab strip with a view pager, a
 * permission prompt layout with its text and button, and the root layout. Unlike the other
 * bindings here, the root LinearLayout is a public field. The subclass fills it through the
 * protected constructor like any other view.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ServiceProviderBinding extends ViewDataBinding {
  public final ViewPager containerPager;

  public final LinearLayout emptyPermissionLayout;

  public final LinearLayout rootLayout;

  public final TabLayout serviceProviderTabs;

  public final Button givePermissionButton;

  public final TextView infoText;

  protected ServiceProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager containerPager, LinearLayout emptyPermissionLayout, LinearLayout rootLayout,
      TabLayout tabLayoutServiceProvider, Button givePermission, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPager = containerPager;
    this.emptyPermissionLayout = emptyPermissionLayout;
    this.rootLayout = rootLayout;
    this.serviceProviderTabs = tabLayoutServiceProvider;
    this.givePermissionButton = givePermission;
    this.infoText = infoText;
  }
}
