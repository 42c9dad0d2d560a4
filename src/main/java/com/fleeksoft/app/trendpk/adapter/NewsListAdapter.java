/*
 * Shows a news list that mixes news rows, banner ad rows and a trailing loading spinner, all in
 * one list of ListItem wrappers where a null entry means the spinner. getItemViewType maps each
 * entry to a type, onCreateViewHolder picks the layout and holder from that type, and
 * onBindViewHolder fills the holder by its class. setItems rebuilds the list as type 1 news
 * wrappers. insertItem adds entries of any type at a given index. showLoading and hideLoading add
 * and drop the null at the end. A click on a news row passes the row's current position to the
 * listener.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.databinding.AdBannerBinding;
import com.fleeksoft.app.trendpk.helper.DateHelper;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnNewsClickListener listener;
    private List<ListItem<NewsItem, AdView>> items;

    public NewsListAdapter(List<ListItem<NewsItem, AdView>> items, Context context, OnNewsClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is the loading row
        if (items.get(position) == null) {
            // Any type other than 1 or 3 falls through to the progress layout in
            // onCreateViewHolder, so 34 only has to differ from those two.
            return 34;
        } else {
            return items.get(position).getType();
        }
    }

    public void insertItem(int position, ListItem<NewsItem, AdView> listItem) {
        this.items.add(position, listItem);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 gets a news row and type 3 an ad row; every other type, including the loading
        // row's 34, gets a progress row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_news_item, parent, false);
            return new NewsViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_ad_container, parent, false);
            return new AdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item_layout, parent, false);
            return new ProgressViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class rather than by view type. The final else cast holds
        // because onCreateViewHolder builds a ProgressViewHolder for every type it does not treat
        // as news or ad.
        if (holder instanceof NewsViewHolder) {
            final NewsItem model = items.get(position).getModel();
            final NewsViewHolder newsHolder = (NewsViewHolder) holder;
            newsHolder.title.setText(model.getTitle());
            // Entries stamped today get one background and all others, including a null timestamp,
            // get another. Both branches set the colour so a recycled row never keeps the last
            // item's shading.
            if (model.getTimestamp() != null && DateUtils.isToday(model.getTimestamp().getTime())) {
                newsHolder.rootView.setBackgroundColor(Color.parseColor("#99bdbdbd"));
            } else {
                newsHolder.rootView.setBackgroundColor(Color.parseColor("#fafafa"));
            }
            // The description is parsed as HTML, so tags in it render as styled text instead of
            // showing as markup.
            newsHolder.description.setText(Html.fromHtml(model.getDescription()));
            newsHolder.time.setText(DateHelper.formatDate(model.getNewsDate()));
            Glide.with(context).load(model.getSmallImageUri()).into(newsHolder.image);
            holder.itemView.setOnClickListener(v -> notifyItemClicked(holder, model, v));
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd();
        } else {
            // setIndeterminate(true) keeps the bar spinning without a progress value.
            final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    private void notifyItemClicked(RecyclerView.ViewHolder holder, NewsItem model, View v) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), model);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears the adapter's own list in place, so any inserted ad rows and the loading row are
     * dropped too, then wraps each news item as type 1. For example, three news items give three
     * news rows and no ads until insertItem adds them again.
     */
    public void setItems(List<NewsItem> items) {
        this.items.clear();
        for (NewsItem item : items) {
            ListItem<NewsItem, AdView> internalItem = new ListItem<>();
            internalItem.setModel(item);
            internalItem.setType(1);
            this.items.add(internalItem);
        }
        notifyDataSetChanged();
    }

    public void showLoading() {
        // Add progress item
        items.add(null);
        // The null was appended last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void hideLoading() {
        // Remove loading item
        items.remove(null);
        // After the removal the count has shrunk by one, so getItemCount() is the index the null
        // had. This holds only while the null is the last entry, as showLoading leaves it.
        notifyItemRemoved(getItemCount());
    }

    public interface OnNewsClickListener {
        void onItemClick(int position, NewsItem newsItem);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }

    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        AdBannerBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Each bind sends a new ad request, so a recycled or rebound ad row loads a fresh ad. Once
         * an ad loads, the placeholder text and progress indicator are hidden.
         */
        public void bindAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.adTextView.setVisibility(View.GONE);
                    binding.progressIndicator.setVisibility(View.GONE);
                }

            });
        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final TextView time;
        public final ImageView image;
        final RelativeLayout rootView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
            description = itemView.findViewById(R.id.description_text);
            time = itemView.findViewById(R.id.text_time);
            image = itemView.findViewById(R.id.trending_image);
            rootView = itemView.findViewById(R.id.root_view);
        }

    }
}
