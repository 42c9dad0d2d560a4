/*
 * Drives a RecyclerView feed that mixes video rows, ad rows and a trailing loading row. Each entry
 * is a ListItem wrapper whose type selects the row: 1 for a video, 3 for an ad, and a null entry
 * for the loading row. setItems, prependItems and appendItems always wrap videos as type 1, so ad
 * rows only arrive through insertItem. VideoHolder fills in title, date, counts and thumbnail. Its
 * download button either starts a direct download or first fetches the available qualities and
 * lets the user choose one. Premium users also get a delete menu that asks the API to block the
 * video or its channel. The loading dialog, downloader and extractor are created once per adapter
 * and shared by every holder.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.core.ViewUtils;
import com.fleeksoft.app.trendpk.databinding.AdBannerThirdBinding;
import com.fleeksoft.app.trendpk.helper.DateHelper;
import com.fleeksoft.app.trendpk.helper.DownloadHelper;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.fleeksoft.app.trendpk.helper.YoutubeExtractor;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VideoAdapter extends RecyclerView.Adapter {

    final Activity activity;
    final int layoutResId;
    /**
     * A null entry is the loading row; a non-null entry carries a type and, for videos, a
     * VideoItem model.
     */
    List<ListItem<VideoItem, AdView>> items = new ArrayList<>();
    /**
     * Shown before a quality fetch starts and dismissed in onQualitiesFetched, whatever the
     * result.
     */
    LoadingDialog progressDialog;
    private VideoClickListener clickListener;
    private DownloadHelper linkDownloader;
    private YoutubeExtractor qualityFetcher;

    public VideoAdapter(Activity activity, int resId) {
        this.activity = activity;
        this.layoutResId = resId;
        progressDialog = new LoadingDialog(activity);
        linkDownloader = new DownloadHelper(activity);
        qualityFetcher = new YoutubeExtractor(activity);
    }

    public void setClickListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        if (items.get(position) == null) {
            return 34;
        }
        // Non-null entries report the type stored on them, which onCreateViewHolder maps to a
        // holder.
        return items.get(position).getType();
    }

    public void insertItem(int position, ListItem<VideoItem, AdView> item) {
        // The position may range from 0 to size inclusive; anything else makes List.add throw
        // IndexOutOfBoundsException.
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 is a video row, 3 an ad row, anything else the loading row
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            return new VideoHolder(view);
        } else if (viewType == 3) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad_container_video, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            return new ProgressHolder(view);
        }
    }

    public ListItem<VideoItem, AdView> getItemAt(int position) {
        // This bounds check also covers NO_POSITION (-1), and a loading row yields its stored
        // null, so callers must handle null either way.
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoHolder) {
            // A VideoHolder is only created for type 1, whose model is set by every wrapping
            // method here.
            VideoItem item = items.get(position).getModel();
            ((VideoHolder) holder).bind(item);
        } else if (holder instanceof AdHolder) {
            ((AdHolder) holder).bindAd();
        } else {
            ProgressBar bar = ((ProgressHolder) holder).progressBar;
            bar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new list replaces the old one outright, dropping ads and any loading row, which is why a
     * full data-set change is signalled.
     */
    public void setItems(List<VideoItem> items) {
        List<ListItem<VideoItem, AdView>> listItems = new ArrayList<>();

        for (VideoItem videoItem : items) {
            ListItem<VideoItem, AdView> listItem = new ListItem<>();
            listItem.setModel(videoItem);
            listItem.setType(1);
            listItems.add(listItem);
        }
        this.items = listItems;
        notifyDataSetChanged();
    }


    public void prependItems(List<VideoItem> items) {
        // Each video is inserted at index 0 in turn, so the batch ends up reversed at the top: [a,
        // b, c] shows as c, b, a.
        for (VideoItem videoItem : items) {
            ListItem<VideoItem, AdView> listItem = new ListItem<>();
            listItem.setModel(videoItem);
            listItem.setType(1);
            this.items.add(0, listItem);
            notifyItemInserted(0);
        }
    }

    public void appendItems(List<VideoItem> items) {
        for (VideoItem videoItem : items) {

            ListItem<VideoItem, AdView> listItem = new ListItem<>();
            listItem.setModel(videoItem);
            listItem.setType(1);
            this.items.add(listItem);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Matching wrappers keep their type and position and only get the new model; ad rows, wrappers
     * without a model, and the loading row are skipped by the null checks.
     */
    public void updateItems(List<VideoItem> items) {
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < this.items.size(); j++) {
                VideoItem item = items.get(i);
                if (this.items.get(j) != null && this.items.get(j).getModel() != null
                        && item.getId().equals(this.items.get(j).getModel().getId())) {
                    this.items.get(j).setModel(item);
                    notifyItemChanged(j);
                }
            }
        }
    }

    public void removeItems(List<VideoItem> itemsToRemove) {
        for (int i = 0; i < itemsToRemove.size(); i++) {
            // A fresh copy is taken for each id to remove; j walks that copy, while removals and
            // the neighbouring ad checks act on this.items.
            List<ListItem<VideoItem, AdView>> items = new ArrayList<>(this.items);
            for (int j = 0; j < items.size(); j++) {
                VideoItem item = itemsToRemove.get(i);
                if (items.get(j) != null && items.get(j).getModel() != null
                        && item.getId().equals(items.get(j).getModel().getId())) {
                    // when the removed video sits between two ads, the following ad goes too
                    if ((j > 0 && j < items.size() - 1) && (this.items.get(j - 1).getType() == 3 && this.items.get(j + 1).getType() == 3)) {
                        this.items.remove(j + 1);
                        notifyItemRemoved(j + 1);
                    }
                    this.items.remove(j);
                    notifyItemRemoved(j);
                }
            }
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // The loading row is appended after everything else, so a caller that appends videos
        // afterwards leaves it in the middle, which removeLoadingItem still finds.
        items.add(null);
        int position = getItemCount() - 1;
        notifyItemInserted(position);
    }

    /**
     * Removes the loading row where it is; without one, nothing is removed.
     */
    public void removeLoadingItem() {
        int position = items.lastIndexOf(null);
        if (position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public interface VideoClickListener {
        void onItemClick(VideoItem item);
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Registers itself as the click handler for the whole row, so any tap outside the buttons
     * reaches onClick.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumbnail;
        public final TextView titleText;
        public final TextView dateText;
        public final TextView viewCountText;
        final ProgressBar progressBar;
        public final TextView channelText;

        public final ImageView downloadButton;
        public final ImageView deleteButton;
        public final TextView durationText;

        /**
         * deleteButton and channelText may be null in layouts without them, and bind checks for
         * that. The remaining views are used unchecked, except viewCountText and durationText,
         * which are only touched for the thumb layout.
         */
        public VideoHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            titleText = itemView.findViewById(R.id.text_title);
            dateText = itemView.findViewById(R.id.text_date);
            durationText = itemView.findViewById(R.id.text_duration);
            thumbnail = itemView.findViewById(R.id.coverImageDefault);
            downloadButton = itemView.findViewById(R.id.image_download);
            deleteButton = itemView.findViewById(R.id.image_delete);
            channelText = itemView.findViewById(R.id.text_channel);

            viewCountText = itemView.findViewById(R.id.text_viewcount);

            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        public void bind(VideoItem item) {

            titleText.setText(item.getTitle());

            // The delete button and channel name are made visible only for premium users;
            // otherwise they keep the visibility set in the layout.
            if (App.isPremium && deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener((v) -> showDeleteDialog(item, v));
                if (channelText != null) {
                    channelText.setVisibility(View.VISIBLE);
                    channelText.setText(item.getChannelTitle());
                }
            }

            // The button is hidden but still gets its click handler below.
            if (App.isAppRestricted()) {
                downloadButton.setVisibility(View.GONE);
            }

            downloadButton.setOnClickListener((v) -> onDownloadClicked(item, v));

            // A non-numeric view count, or a null one (parseInt throws NumberFormatException for
            // null), falls back to 0.
            int viewCount = 0;
            try {
                viewCount = Integer.parseInt(item.getViewCount());
            } catch (NumberFormatException ignored) {
            }

            String viewCountLabel = ViewUtils.formatViewCount(viewCount);
            String duration = ViewUtils.parseDuration(item.getDuration());

            // Only the full thumb layout shows view count and duration; other layouts leave those
            // views untouched.
            if (layoutResId == R.layout.layout_video_thumb_item) {
                viewCountText.setText(viewCountLabel);
                durationText.setText(duration);
            }
            // The pattern requires milliseconds and the literal Z, so a timestamp without the
            // fractional part fails to parse.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            // the trailing 'Z' marks the timestamp as UTC
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timeAgo;
            try {
                // Any failure, including a parse error or a null timestamp, falls back to showing
                // the raw publishedAt string.
                timeAgo = DateHelper.timeAgo(input.parse(item.getPublishedAt()), activity);
            } catch (Exception e) {
                timeAgo = item.getPublishedAt();
            }
            dateText.setText(timeAgo);

            boolean smallLayout = layoutResId == R.layout.layout_video_thumb_item_small;

            String highThumbUrl = item.getUriHighThumbnail();

            String thumbUrl = item.getUriDefaultThumbnail();

            // the small layout keeps the default thumbnail
            if (!smallLayout && !TextUtils.isEmpty(highThumbUrl)) {
                thumbUrl = highThumbUrl;
            }
            // When both thumbnail URLs are null, no image load is started.
            if (thumbUrl != null) {
                Glide.with(activity).load(thumbUrl)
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
            }
        }

        private void showDeleteDialog(VideoItem item, View v) {
            final String[] options = {"Channel", "Video"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("What to delete")
                    .setItems(options, (dialog, which) -> deleteVideo(item, dialog, which));
            builder.show();
        }

        private void deleteVideo(VideoItem item, DialogInterface dialog, int which) {
            // The which index follows the options array order: 0 blocks the whole channel and 1
            // blocks the single video. The adapter's list is not changed here.
            switch (which) {
                case 0:
                    App.getApi().blockYoutubeChannel(item.getCategoryId(), item.getId(), item.getChannelId());
                    break;
                case 1:
                    App.getApi().blockYoutubeVideo(item.getCategoryId(), item.getId());
                    break;
            }
        }

        private void onDownloadClicked(VideoItem item, View v) {
            // Without storage permission the adapter requests it with code 28 and returns, so the
            // user has to tap download again once it is granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
                return;
            }
            // without a direct link the available qualities are fetched first
            if (TextUtils.isEmpty(item.getLink())) {
                progressDialog.show("", "Please Wait...", true);
                // The result comes back through onQualitiesFetched, which dismisses the dialog
                // shown just before.
                qualityFetcher.extract(item.getId(), (success, qualities) -> this.onQualitiesFetched(item, success, qualities));
                return;
            }
            linkDownloader.startDownload(item.getLink(), item.getTitle());
        }

        private void onQualitiesFetched(VideoItem item, boolean success, List<YoutubeExtractor.YtFile> files) {
            progressDialog.dismiss();
            if (success && files != null && files.size() > 0) {
                // Labels keep the order of files, so the chosen index maps straight back into
                // files in downloadQuality.
                String[] qualities = new String[files.size()];
                for (int i = 0; i < files.size(); i++) {
                    // Each label is the file's itag followed by "p", shown as the quality name.
                    qualities[i] = files.get(i).getItag() + "p";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("Select Video Quality")
                        .setItems(qualities, (dialog, which) -> downloadQuality(files, item, dialog, which));
                builder.show();
            } else
                Toast.makeText(activity, "Could Not Download this video.", Toast.LENGTH_SHORT).show();
        }

        private void downloadQuality(List<YoutubeExtractor.YtFile> files, VideoItem item, DialogInterface dialog, int which) {
            // which is the index of the tapped label, and labels were built in the same order as
            // files, so it selects the matching download URL.
            linkDownloader.startDownload(files.get(which).getUrl(), item.getTitle());
            dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Without a listener, row taps do nothing.
            if (clickListener != null) {
                // An unknown position, a position past the end and the loading row all yield null,
                // and the click is ignored.
                ListItem<VideoItem, AdView> listItem = getItemAt(getAdapterPosition());
                if (listItem != null) {
                    clickListener.onItemClick(listItem.getModel());
                }
            }
        }
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        AdBannerThirdBinding adBinding;

        public AdHolder(View itemView) {
            super(itemView);
            // Binds the inflated ad container layout so its ad view, placeholder text and spinner
            // can be reached.
            adBinding = DataBindingUtil.bind(itemView);
        }

        public void bindAd() {
            // Every bind issues a new ad request. The placeholder text and spinner are hidden only
            // once an ad loads, so after a failed load they stay visible.
            adBinding.adView.loadAd(new AdRequest.Builder().build());
            adBinding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adBinding.adTextView.setVisibility(View.GONE);
                    adBinding.progressIndicator.setVisibility(View.GONE);
                }
            });
        }
    }
}
