/*
 * Holds direct references to a trending screen's views: a list, an image, name and description
 * texts, favourite and share buttons, a play trigger with a progress bar, and their container
 * layouts. A subclass finds the views and passes them to the protected constructor. That
 * constructor sets up ViewDataBinding before storing each view in its final field.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TrendingBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final ImageButton favButton;

  public final ImageButton shareButton;

  public final TextView descriptionText;

  public final RelativeLayout triggerLayout;

  public final RelativeLayout subPlayer;

  public final RecyclerView trendingRecycler;

  public final ImageView trendingImage;

  public final TextView nameText;

  public final ProgressBar progressBar;

  public final ImageButton playTrigger;

  /**
   * The three ImageButton and two RelativeLayout parameters share a type, so passing them in the
   * wrong order compiles but wires them to the wrong fields; layoutTrigger and name fill
   * triggerLayout and nameText.
   */
  protected TrendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ImageButton favButton, ImageButton shareButton,
      TextView descriptionText, RelativeLayout layoutTrigger, TextView name, ImageButton playTrigger,
      ProgressBar progressBar, RecyclerView recyclerViewTrending, RelativeLayout subPlayer,
      ImageView trendingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.favButton = favButton;
    this.shareButton = shareButton;
    this.descriptionText = descriptionText;
    this.triggerLayout = layoutTrigger;
    this.nameText = name;
    this.playTrigger = playTrigger;
    this.progressBar = progressBar;
    this.trendingRecycler = recyclerViewTrending;
    this.subPlayer = subPlayer;
    this.trendingImage = trendingImage;
  }
}
