/*
 * Holds the views of the video list layout for VideoListBinding to fill and for other code to use.
 * The protected constructor stores each argument once, and no method reads or changes a view. The
 * views come from several libraries: AdView from Google Mobile Ads, PlayerView from the ExoPlayer
 * UI module, AppBarLayout from Material Components, DraggableView, and MaterialSearchView from
 * this app's own view package.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.view.MaterialSearchView;
import com.github.pedrovgs.DraggableView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the video list layout. Each is a final field set once by the constructor and annotated
 * non-null, so the subclass must supply a view found in the layout for all 29. Field names can
 * differ from layout ids: the subclass passes R.id.appbar as appBar.
 */
public abstract class VideoListBaseBinding extends ViewDataBinding {

    /**
     * A Google Mobile Ads view, filled from R.id.adView.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout containerYoutube;

    /**
     * Filled from R.id.drag_view; draggableBottom comes from R.id.dragable_bottom.
     */
    @NonNull
    public final DraggableView dragView;

    @NonNull
    public final NestedScrollView draggableBottom;

    @NonNull
    public final TextView errorMessage;

    /**
     * The ExoPlayer UI view, filled from R.id.exoplayer_view.
     */
    @NonNull
    public final PlayerView exoplayerView;

    /**
     * Filled from R.id.image_disbale and stored under the name imageDisable.
     */
    @NonNull
    public final ImageView imageDisable;

    @NonNull
    public final ImageView imageDownload;

    @NonNull
    public final ImageView imageFavourite;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final RelativeLayout layoutAutoPlay;

    /**
     * The four LinearLayouts layoutDisable, layoutDownload, layoutMenu and layoutShare come from
     * the matching layout_* ids.
     */
    @NonNull
    public final LinearLayout layoutDisable;

    @NonNull
    public final LinearLayout layoutDownload;

    @NonNull
    public final LinearLayout layoutMenu;

    @NonNull
    public final LinearLayout layoutShare;

    /**
     * Stored from the mainLayout parameter and filled from R.id.main. It is not the layout root,
     * which VideoListBinding keeps in its own field.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final FrameLayout mainMediaFrame;

    /**
     * Filled from R.id.progress.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The second RecyclerView, from R.id.recycler_view_related. recyclerView comes from
     * R.id.recycler_view, and since both have the same type, swapping their arguments would still
     * compile.
     */
    @NonNull
    public final RecyclerView recyclerViewRelated;

    @NonNull
    public final ImageView reload;

    /**
     * The app's own view class, filled from R.id.search_view.
     */
    @NonNull
    public final MaterialSearchView searchView;

    @NonNull
    public final SwitchCompat switchAutoplay;

    @NonNull
    public final TextView textUpnext;

    /**
     * Filled through the textViewCount parameter from R.id.text_viewcount.
     */
    @NonNull
    public final TextView textViewcount;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from R.id.txt_newsDate; txtNewsTitle likewise comes from R.id.txt_newsTitle.
     */
    @NonNull
    public final TextView txtNewsDate;

    @NonNull
    public final TextView txtNewsTitle;

    /**
     * The view parameters come in the same order as the fields. Several share a type (five
     * TextViews, five ImageViews, four LinearLayouts), so the caller's order alone decides which
     * view lands where.
     */
    protected VideoListBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final AdView adView, final AppBarLayout appBar, final FrameLayout containerYoutube, final DraggableView dragView, final NestedScrollView draggableBottom, final TextView errorMessage, final PlayerView exoplayerView, final ImageView imageDisable, final ImageView imageDownload, final ImageView imageFavourite, final ImageView imageShare, final RelativeLayout layoutAutoPlay, final LinearLayout layoutDisable, final LinearLayout layoutDownload, final LinearLayout layoutMenu, final LinearLayout layoutShare, final RelativeLayout mainLayout, final FrameLayout mainMediaFrame, final ProgressBar progress, final RecyclerView recyclerView, final RecyclerView recyclerViewRelated, final ImageView reload, final MaterialSearchView searchView, final SwitchCompat switchAutoplay, final TextView textUpnext, final TextView textViewCount, final Toolbar toolbar, final TextView txtNewsDate, final TextView txtNewsTitle) {
        // localFieldCount goes to ViewDataBinding, and VideoListBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.appBar = appBar;
        this.containerYoutube = containerYoutube;
        this.dragView = dragView;
        this.draggableBottom = draggableBottom;
        this.errorMessage = errorMessage;
        this.exoplayerView = exoplayerView;
        this.imageDisable = imageDisable;
        this.imageDownload = imageDownload;
        this.imageFavourite = imageFavourite;
        this.imageShare = imageShare;
        this.layoutAutoPlay = layoutAutoPlay;
        this.layoutDisable = layoutDisable;
        this.layoutDownload = layoutDownload;
        this.layoutMenu = layoutMenu;
        this.layoutShare = layoutShare;
        this.main = mainLayout;
        this.mainMediaFrame = mainMediaFrame;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.recyclerViewRelated = recyclerViewRelated;
        this.reload = reload;
        this.searchView = searchView;
        this.switchAutoplay = switchAutoplay;
        this.textUpnext = textUpnext;
        this.textViewcount = textViewCount;
        this.toolbar = toolbar;
        this.txtNewsDate = txtNewsDate;
        this.txtNewsTitle = txtNewsTitle;
    }

}
