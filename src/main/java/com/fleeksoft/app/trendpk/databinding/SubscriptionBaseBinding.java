/*
 * Keeps the 14 views of the subscription layout in public final fields. The protected constructor
 * sets each one once from the views SubscriptionBinding finds, and nothing here reads or changes
 * them.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubscriptionBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton buttonFav;

    @NonNull
    public final ImageButton buttonShare;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageEmptyState;

    @NonNull
    public final RelativeLayout layoutEmptyState;

    @NonNull
    public final RelativeLayout layoutTrigger;

    /**
     * Filled from R.id.name.
     */
    @NonNull
    public final TextView nameText;

    /**
     * An ImageButton from R.id.playTrigger, separate from layoutTrigger, which is a RelativeLayout
     * from R.id.layout_trigger.
     */
    @NonNull
    public final ImageButton playTrigger;

    @NonNull
    public final LinearLayout playerLayout;

    /**
     * Filled from R.id.progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout subPlayer;

    /**
     * Filled from R.id.subscription_recyclerview.
     */
    @NonNull
    public final RecyclerView subscriptionRecyclerView;

    @NonNull
    public final TextView textEmptyState;

    @NonNull
    public final ImageView trendingImage;

    /**
     * Each argument is stored in the field of the same name. localFieldCount goes to
     * ViewDataBinding, and the subclass passes 0. Several parameters share a type (three
     * ImageButtons, three RelativeLayouts, three TextViews), so two swapped arguments of the same
     * type would still compile.
     */
    protected SubscriptionBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton buttonFav, final ImageButton buttonShare, final TextView descriptionText, final ImageView imageEmptyState, final RelativeLayout layoutEmptyState, final RelativeLayout layoutTrigger, final TextView nameText, final ImageButton playTrigger, final LinearLayout playerLayout, final ProgressBar progressBar, final RelativeLayout subPlayer, final RecyclerView subscriptionRecyclerView, final TextView textEmptyState, final ImageView trendingImage) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFav = buttonFav;
        this.buttonShare = buttonShare;
        this.descriptionText = descriptionText;
        this.imageEmptyState = imageEmptyState;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutTrigger = layoutTrigger;
        this.nameText = nameText;
        this.playTrigger = playTrigger;
        this.playerLayout = playerLayout;
        this.progressBar = progressBar;
        this.subPlayer = subPlayer;
        this.subscriptionRecyclerView = subscriptionRecyclerView;
        this.textEmptyState = textEmptyState;
        this.trendingImage = trendingImage;
    }

}
