/*
 * A searchable radio station list with news-like rows, ad rows and a loading row. items is what
 * the RecyclerView shows, while allItems keeps every added station so filter can rebuild items
 * from it. addItems puts the same ListItem object in both lists, so a model change made through
 * one list is seen through the other. Entries placed by insertItem and the loading null go only
 * into items, so filter drops them. updateItems and removeItems match stations by id in both lists
 * and send change notifications only for items.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.fleeksoft.app.trendpk.databinding.AdBannerSecondBinding;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnRadioClickListener listener;
    /**
     * The displayed rows, which may hold ads, a null loading row and a filtered subset of
     * stations.
     */
    private List<ListItem<RadioStation, AdView>> items = new ArrayList<>();
    /**
     * Every station added through addItems, in insertion order, used as the source for filter.
     */
    private List<ListItem<RadioStation, AdView>> allItems = new ArrayList<>();

    public RadioListAdapter(Context context, OnRadioClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is the loading row
        if (items.get(position) == null) {
            // Any type other than 1 or 3 gets a progress row, so 34 only has to differ from those
            // two.
            return 34;
        } else {
            return items.get(position).getType();
        }
    }

    public void insertItem(int position, ListItem<RadioStation, AdView> listItem) {
        this.items.add(position, listItem);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_radio_item, parent, false);
            return new RadioViewHolder(itemView);
        }
        // Ad rows here use the tv ad container layout, bound as AdBannerSecondBinding in
        // AdViewHolder.
        if (viewType == 3) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_ad_container_tv, parent, false));
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.progress_item_layout, parent, false);
        return new ProgressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RadioViewHolder) {
            final RadioStation model = items.get(position).getModel();
            final RadioViewHolder radioHolder = (RadioViewHolder) holder;
            radioHolder.title.setText(model.getName());
            radioHolder.description.setText(Html.fromHtml(model.getDescription()));
            Glide.with(context).load(model.getLogo()).into(radioHolder.logo);
            holder.itemView.setOnClickListener(v -> notifyItemClicked(holder, model, v));
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd();
        } else {
            // The cast holds because onCreateViewHolder makes a ProgressViewHolder for every type
            // other than 1 and 3.
            final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    private void notifyItemClicked(RecyclerView.ViewHolder holder, RadioStation model, View v) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), model);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds items from allItems, keeping stations whose name contains the query,
     * case-insensitive. Stations with no model or an empty name never match. An empty query keeps
     * every named station, since any string contains "". For example, "fm" keeps "City FM" but not
     * "Radio One".
     */
    public void filter(String searchQuery) {
        items.clear();
        for (ListItem<RadioStation, AdView> item : allItems) {
            if (item.getModel() != null && !TextUtils.isEmpty(item.getModel().getName()) && item.getModel().getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * For each incoming station, the model of every entry with the same id is replaced in both
     * lists. The loading row and entries in items with a null model or an empty id are skipped.
     * The cost is radios × list size.
     */
    public void updateItems(List<RadioStation> radios) {
        for (int i = 0; i < radios.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) != null && items.get(j).getModel() != null && !TextUtils.isEmpty(items.get(j).getModel().getId())
                        && items.get(j).getModel().getId().equals(radios.get(i).getId())) {
                    items.get(j).setModel(radios.get(i));
                    notifyItemChanged(j);
                }
            }
            for (int j = 0; j < allItems.size(); j++) {
                // Because addItems shares each ListItem between the two lists, entries already
                // updated through items are set again here to the same model.
                if (allItems.get(j).getModel() != null && allItems.get(j).getModel().getId().equals(radios.get(i).getId())) {
                    allItems.get(j).setModel(radios.get(i));
                }
            }
        }
    }

    public interface OnRadioClickListener {
        void onItemClick(int position, RadioStation radio);
    }

    /**
     * Each station becomes a type 1 wrapper appended to both lists. Each insertion is reported
     * separately at the end of items, so a loading row there ends up before the new stations.
     */
    public void addItems(List<RadioStation> radios) {
        for (RadioStation radio : radios) {
            ListItem<RadioStation, AdView> item = new ListItem<>();
            item.setModel(radio);
            item.setType(1);
            items.add(item);
            allItems.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeItems(List<RadioStation> radios) {
        for (int i = 0; i < radios.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) != null && items.get(j).getModel() != null
                        && radios.get(i).getId().equals(items.get(j).getModel().getId())) {
                    // Removal is reported at index j, and the entries after it shift down by one.
                    items.remove(j);
                    notifyItemRemoved(j);
                }
            }
            for (int j = 0; j < allItems.size(); j++) {
                if (allItems.get(j).getModel() != null && allItems.get(j).getModel().getId().equals(radios.get(i).getId())) {
                    // allItems is not on screen, so removing from it needs no notification.
                    allItems.remove(j);
                }
            }
        }
    }


    public void showLoading() {
        // Add progress item
        items.add(null);
        // The null is appended last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void hideLoading() {
        // Remove loading item
        items.remove(null);
        // getItemCount() after the removal equals the index the null had, which is correct only
        // while the null is the last entry.
        notifyItemRemoved(getItemCount());
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }

    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        AdBannerSecondBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Every bind sends a new ad request. The placeholder text and progress indicator stay
         * visible until onAdLoaded hides them.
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

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final ImageView logo;
        final RelativeLayout rootView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
            description = itemView.findViewById(R.id.description_text);
            logo = itemView.findViewById(R.id.trending_image);
            rootView = itemView.findViewById(R.id.root_view);
        }

    }
}
