package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pedrovgs.DraggableView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's views as public final fields: player, ad, navigation, list, empty state,
 * header and footer. It declares no model field and no binding logic of its own.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final AdView adView;
  public final AppBarLayout appBar;
  public final FrameLayout fragmentContainer;
  public final DraggableView dragView;
  public final NestedScrollView scrollView;
  public final TextView headerText;
  public final PlayerView playerView;
  public final FrameLayout adContainer;
  public final ImageView imageDisbale;
  public final ImageView avatarImage;
  public final ImageView thumbnailImage;
  public final ImageView logoImage;
  public final ImageView closeImage;
  public final RelativeLayout headerLayout;
  public final LinearLayout bottomBar;
  public final LinearLayout contentLayout;
  public final RelativeLayout searchLayout;
  public final FrameLayout overlayContainer;
  public final BottomNavigationView navigation;
  public final ProgressBar loadingBar;
  public final RecyclerView recyclerView;
  public final ImageView emptyImage;
  public final RelativeLayout emptyLayout;
  public final SwitchCompat themeSwitch;
  public final TextView emptyText;
  public final TextView subtitleText;
  public final TextView textViewcount;
  public final Toolbar toolbar;
  public final TextView txtNewsDate;
  public final TextView txtNewsTitle;

  /**
   * Many neighbours share a type: five ImageViews from backgroundImage to closeImage, three
   * FrameLayouts and several TextViews. A subclass that passes them out of order still compiles
   * but wires the wrong views, so the argument order must match this list exactly.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView,
      AppBarLayout appBar, FrameLayout fragmentContainer, DraggableView draggableView,
      NestedScrollView scrollView, TextView headerText, PlayerView playerView,
      FrameLayout adContainer, ImageView backgroundImage, ImageView avatarImage,
      ImageView thumbnailImage, ImageView logoImage, ImageView closeImage,
      RelativeLayout headerLayout, LinearLayout bottomBar, LinearLayout contentLayout,
      RelativeLayout searchLayout, FrameLayout overlayContainer, BottomNavigationView bottomNavigation,
      ProgressBar loadingBar, RecyclerView recyclerView, ImageView emptyImage,
      RelativeLayout emptyLayout, SwitchCompat themeSwitch, TextView emptyText,
      TextView subtitleText, TextView footerText, Toolbar toolbar, TextView versionText,
      TextView copyrightText) {
    // _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each view reference stays fixed for the life of the binding; a
    // different view needs a new binding.
    this.adView = adView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.dragView = draggableView;
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.playerView = playerView;
    this.adContainer = adContainer;
    this.imageDisbale = backgroundImage;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
    this.headerLayout = headerLayout;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.searchLayout = searchLayout;
    this.overlayContainer = overlayContainer;
    this.navigation = bottomNavigation;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.themeSwitch = themeSwitch;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.textViewcount = footerText;
    this.toolbar = toolbar;
    this.txtNewsDate = versionText;
    this.txtNewsTitle = copyrightText;
  }
}
