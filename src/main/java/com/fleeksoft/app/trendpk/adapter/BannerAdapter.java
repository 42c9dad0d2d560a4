/*
 * Shows a list of channels as banner rows in a RecyclerView, with a null entry acting as a spinner
 * row while more data loads. The adapter's one piece of state is the items list, and every public
 * mutator edits it and then fires the matching notify call so RecyclerView can animate the change.
 * getItemViewType tells banners from the loading row, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder loads the banner image with Glide and wires click and long-press
 * handlers. Those handlers pass the channel and its current adapter position to listeners set by
 * the caller. Because removeLoadingItem only looks at the last entry, the loading row must be
 * removed before more channels are appended.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    final Context context;
    final int layoutResId;
    /**
     * Entries may be null; each null is a loading row, and every lookup that reads an id checks
     * for null first.
     */
    List<Channel> items = new ArrayList<>();
    /**
     * Both listeners may stay null: clicks are then ignored and long presses are left unconsumed.
     */
    private ItemClickListener itemClickListener;

    private ItemClickListener longClickListener;

    public BannerAdapter(Context context, int resId) {
        this.context = context;
        this.layoutResId = resId;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setLongClickListener(ItemClickListener clickListener) {
        this.longClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row (34), anything else is a banner (332)
        if (items.get(position) == null) {
            return 34;
        }
        return 332;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 332 uses the layout passed to the constructor; every other type, in practice 34,
        // gets the shared progress layout.
        if (viewType == 332) {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            return new BannerHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            return new ProgressHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            Channel item = items.get(position);
            BannerHolder bannerHolder = (BannerHolder) holder;

            ImageView thumbnail = bannerHolder.thumbnail;
            final ProgressBar progressBar = bannerHolder.progressBar;

            // Both listener callbacks return false, so Glide still delivers the image or error
            // result to the target; they only hide the spinner, whichever way the load ends.
            Glide.with(thumbnail.getContext()).load(item.getBannerImg())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(thumbnail);

            // findViewById returns null when the row layout has no text_title view, so the title
            // is optional.
            if (bannerHolder.titleText != null)
                bannerHolder.titleText.setText(item.getName());

            // The lambdas read the holder's adapter position when the click happens, not the bound
            // position, so inserts or removals after binding don't make them point at the wrong
            // channel.
            bannerHolder.itemView.setOnClickListener((v) -> onItemViewClicked(holder, v));
            // A long press goes to the long-click listener (share), where one is set.
            bannerHolder.itemView.setOnLongClickListener((v) -> onItemViewLongClicked(holder));
        } else {
            ProgressBar bar = ((ProgressHolder) holder).progressBar;
            bar.setIndeterminate(true);
        }
    }

    private void onItemViewClicked(RecyclerView.ViewHolder sender, View view) {
        // NO_POSITION appears while the holder is being removed or the layout is pending, and such
        // clicks are dropped.
        if (itemClickListener != null && sender.getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(items.get(sender.getAdapterPosition()), sender.getAdapterPosition());
        }
    }

    private boolean onItemViewLongClicked(RecyclerView.ViewHolder sender) {
        if (longClickListener != null) {
            longClickListener.onItemClick(items.get(sender.getAdapterPosition()), sender.getAdapterPosition());
        }
        // Returning true marks the long press as consumed only when a listener handled it;
        // otherwise the view's default handling goes on.
        return longClickListener != null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each channel is notified as its own insertion at the current end, e.g. with 3 entries,
     * adding 2 notifies positions 3 then 4.
     */
    public void addAll(List<Channel> items) {
        for (Channel item : items) {
            this.items.add(item);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Each incoming channel overwrites every entry with the same id in place, so positions and
     * count never change. Channels with no match, and the loading row, are ignored. Incoming ids
     * must be non-null.
     */
    public void replaceItems(List<Channel> items) {
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < this.items.size(); j++) {
                Channel item = items.get(i);
                if (this.items.get(j) != null && item.getId().equals(this.items.get(j).getId())) {
                    this.items.set(j, item);
                    notifyItemChanged(j);
                }
            }
        }
    }

    public void appendItems(List<Channel> items) {
        for (Channel item : items) {
            this.items.add(item);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Every entry matching any given id is removed, and j-- re-checks the index the next entry has
     * just slid into. For example, removing id b from [a, b, b] removes index 1, steps back, and
     * then removes the second b, which is now at index 1.
     */
    public void removeItems(List<Channel> itemsToRemove) {
        for (int i = 0; i < itemsToRemove.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                Channel item = itemsToRemove.get(i);
                if (items.get(j) != null && item.getId().equals(items.get(j).getId())) {
                    this.items.remove(j);
                    notifyItemRemoved(j);
                    j--;
                }
            }
        }
    }

    public void clearItems() {
        // The whole list is dropped at once, so a full data-set change is signalled rather than
        // per-row removals.
        items.clear();
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // The loading row is always added at the end.
        items.add(null);
        int position = getItemCount() - 1;
        notifyItemInserted(position);
    }

    public void removeLoadingItem() {
        int position = items.size() - 1;
        // Only a null in the last slot counts, so a loading row followed by appended channels
        // stays in place; an empty list is a no-op.
        if (position >= 0 && items.get(position) == null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Channel item, int position);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView titleText;
        final ProgressBar progressBar;

        public BannerHolder(View itemView) {
            super(itemView);

            // Missing ids yield null fields; thumbnail and progressBar are used in bind without
            // checks, so the banner layout must contain them.
            thumbnail = itemView.findViewById(R.id.coverImageDefault);
            progressBar = itemView.findViewById(R.id.progress_bar);
            titleText = itemView.findViewById(R.id.text_title);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }
}
