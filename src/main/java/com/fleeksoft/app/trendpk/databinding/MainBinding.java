/*
 * Declares thirty view fields, each final and assigned exactly once in the constructor, for a
 * concrete subclass to fill with the views it finds in the layout. Being abstract, the class
 * leaves the ViewDataBinding lifecycle methods, such as executeBindings, setVariable and
 * hasPendingBindings, to that subclass.
 */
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
 * Holds the main screen's views as public final fields: toolbar, fragment container, ad,
 * navigation, and the draggable player with its video details and list. It declares no model
 * field and no binding logic of its own.
 */
public abstract class MainBinding extends ViewDataBinding {
  /**
   * Fields are public so callers can use the views directly; being final, a field cannot be
   * pointed at another view after construction.
   */
  public final AdView adView;
  public final AppBarLayout appBar;
  public final FrameLayout containerYoutube;
  public final DraggableView dragView;
  public final NestedScrollView scrollView;
  public final TextView errorMessage;
  public final PlayerView playerView;
  public final FrameLayout fragmentContainer;
  public final ImageView imageDisbale;
  public final ImageView imageDownload;
  public final ImageView imageFavourite;
  public final ImageView logoImage;
  public final ImageView imageShare;
  public final RelativeLayout layoutAutoPlay;
  public final LinearLayout layoutMenu;
  public final LinearLayout layoutViewDate;
  /**
   * main and rootLayout are both RelativeLayouts, so only their position in the constructor call
   * tells them apart.
   */
  public final RelativeLayout main;
  public final FrameLayout mainMediaFrame;
  public final BottomNavigationView navigation;
  public final ProgressBar loadingBar;
  public final RecyclerView recyclerView;
  public final ImageView reload;
  public final RelativeLayout rootLayout;
  /**
   * switchAutoplay is the only SwitchCompat and navigation the only BottomNavigationView, so the
   * compiler rejects a misplaced argument for either.
   */
  public final SwitchCompat switchAutoplay;
  public final TextView textToolbarTitle;
  public final TextView textUpnext;
  public final TextView textViewcount;
  public final Toolbar toolbar;
  /**
   * txtNewsDate and txtNewsTitle are adjacent TextViews and keep the same order in the parameter
   * list, date before title.
   */
  public final TextView txtNewsDate;
  public final TextView txtNewsTitle;

  /**
   * Many neighbours share a type: five ImageViews from imageDisbale to imageShare, three
   * FrameLayouts and several TextViews. A subclass that passes them out of order still compiles
   * but wires the wrong views, so the argument order must match this list exactly.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView,
      AppBarLayout appBar, FrameLayout containerYoutube, DraggableView dragView,
      NestedScrollView scrollView, TextView errorMessage, PlayerView playerView,
      FrameLayout fragmentContainer, ImageView imageDisbale, ImageView imageDownload,
      ImageView imageFavourite, ImageView logoImage, ImageView imageShare,
      RelativeLayout layoutAutoPlay, LinearLayout layoutMenu, LinearLayout layoutViewDate,
      RelativeLayout main, FrameLayout mainMediaFrame, BottomNavigationView navigation,
      ProgressBar loadingBar, RecyclerView recyclerView, ImageView reload,
      RelativeLayout rootLayout, SwitchCompat switchAutoplay, TextView textToolbarTitle,
      TextView textUpnext, TextView textViewcount, Toolbar toolbar, TextView txtNewsDate,
      TextView txtNewsTitle) {
    // The ViewDataBinding constructor must run first, as Java requires; it takes the binding
    // component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // One assignment per parameter in declaration order; adding a view means adding a field, a
    // parameter and an assignment here, and a final field left unassigned will not compile.
    this.adView = adView;
    this.appBar = appBar;
    this.containerYoutube = containerYoutube;
    this.dragView = dragView;
    this.scrollView = scrollView;
    this.errorMessage = errorMessage;
    this.playerView = playerView;
    this.fragmentContainer = fragmentContainer;
    this.imageDisbale = imageDisbale;
    this.imageDownload = imageDownload;
    this.imageFavourite = imageFavourite;
    this.logoImage = logoImage;
    this.imageShare = imageShare;
    this.layoutAutoPlay = layoutAutoPlay;
    this.layoutMenu = layoutMenu;
    this.layoutViewDate = layoutViewDate;
    this.main = main;
    this.mainMediaFrame = mainMediaFrame;
    this.navigation = navigation;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    // reload is a sixth ImageView, placed apart from the other five between recyclerView and
    // rootLayout, so it too can be swapped with them without a compile error.
    this.reload = reload;
    this.rootLayout = rootLayout;
    this.switchAutoplay = switchAutoplay;
    this.textToolbarTitle = textToolbarTitle;
    this.textUpnext = textUpnext;
    this.textViewcount = textViewcount;
    this.toolbar = toolbar;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
  }
}
