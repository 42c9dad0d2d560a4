/*
 * Shows one category's videos in a vertical list: a live listener supplies stored videos, and
 * further pages come from the video service as the user nears the end. onCreateView reads the
 * category, builds the adapter and starts the listener. After that the scroll listener calls
 * loadVideos for more pages, and it may wait for the app config before fetchVideos sends the
 * request. The loading flag, the shared page token and lastAdPosition tie these paths together,
 * and each batch of new items is followed by insertAds unless the user has full access. The
 * listener registration is removed in onDestroyView.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.adapter.VideoAdapter;
import com.fleeksoft.app.trendpk.databinding.RecyclerEmptyBinding;
import com.fleeksoft.app.trendpk.helper.ApiClient;
import com.fleeksoft.app.trendpk.model.AppConfig;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.fleeksoft.app.trendpk.model.response.VideoListResponse;
import com.fleeksoft.app.trendpk.provider.AppContentProvider;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCategoryFragment extends Fragment {

    /**
     * Set when a load starts and cleared by every response and failure handler below; while it is
     * set the scroll listener will not start another page load.
     */
    private boolean loading = false;
    private RecyclerEmptyBinding binding;
    private VideoAdapter adapter;
    private ListenerRegistration listenerRegistration;

    /**
     * Sent as pageToken on the next service request; seeded from the listener's items, then
     * replaced by each non-empty token the service returns.
     */
    String nextPageToken;
    private int categoryId;
    /**
     * Adapter index of the last inserted ad item; insertAds resumes its scan here, so earlier
     * positions are not checked again.
     */
    private int lastAdPosition;

    /**
     * The category id travels in the arguments bundle under "category", which the fragment
     * framework keeps across recreation, and is read back in onCreateView.
     */
    public static Fragment newInstance(int category) {
        Log.d("VideoFragment", "newInstance() called with: categoryId = [" + category + "]");
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        VideoCategoryFragment fragment=new VideoCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The category is read before loadVideos(992) so the listener is registered for the right
     * category; with no arguments categoryId stays 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_category, container, false);
        binding = DataBindingUtil.bind(view);
        setupRecyclerView();

        if (getArguments() != null) {
            categoryId = getArguments().getInt("category");
        }
        // The adapter was just rebuilt in setupRecyclerView, so ad placement starts over.
        lastAdPosition = 0;

        Log.d("VideoFragment", "onCreateView() called:" + "" + categoryId);
        loadVideos(992);
        return view;
    }

    /**
     * Scans from lastAdPosition up to the count taken before the loop and inserts a type-3 item
     * with an empty VideoItem at 2, 7, 14 and each multiple of 10 above 14, when it lies at least
     * 3 past the previous insert. Example with 12 items and lastAdPosition 0: i=2 inserts, i=7
     * (gap 5) inserts and leaves lastAdPosition at 7; a later call starts at 7, skips it (gap 0)
     * and can insert at 14.
     */
    private void insertAds() {
        if (adapter != null && adapter.getItemCount() > 0) {
            int count = adapter.getItemCount();
            for (int i = lastAdPosition; i < count; i++) {
                if (i == 2 || i == 7 || i == 14 || (i > 14 && i % 10 == 0)) {
                    if (lastAdPosition == 0 || (i - lastAdPosition) >= 3) {
                        ListItem<VideoItem, AdView> item = new ListItem<>();
                        item.setType(3);
                        item.setModel(new VideoItem());
                        lastAdPosition = i;
                        adapter.insertItem(i, item);
                    }
                }
            }
        }
    }

    /**
     * Must run before any load, because loadVideos adds its loading row to this adapter.
     */
    private void setupRecyclerView() {
        adapter = new VideoAdapter(getActivity(), R.layout.layout_video_thumb_item);
        adapter.setClickListener(this::onVideoClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);

        // Fires on scroll state changes rather than on every scroll step, and asks for the next
        // page once the last visible row is within 5 of the end.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                assert layoutManager != null;
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int total = adapter.getItemCount();
                // Example: with 20 items and last visible position 15, 20 > 20 is false and a load
                // may start; at position 14 it returns.
                if (total > lastVisiblePosition + 5) {
                    return;
                }
                // total > 0 keeps paging from starting before the first batch is shown.
                if (!loading && total > 0) {
                    loadVideos(9922);
                }
            }
        });
    }

    /**
     * Stamps the fragment's category onto the clicked video, reports a view for that category id
     * and hands the video to the host, which must be a HomeActivity for the cast to succeed.
     */
    private void onVideoClicked(VideoItem video) {
        video.setCategoryId(categoryId);
        App.getApi().countVideoView(video.getCategoryId());
        ((HomeActivity) getActivity()).playVideo(video);
    }

    // 992 listens to the stored videos of the category; any other type loads the next page from the video service
    private void loadVideos(int type) {
        // Both paths set the flag and the loading row; each completion handler removes the row and
        // clears the flag.
        loading = true;
        adapter.addLoadingItem();

        if (type == 992) {
            // The registration is kept so onDestroyView can stop it; each delivery carries added,
            // updated and removed lists and is applied as a change to the current list.
            listenerRegistration = App.getApi().getYoutubeVideosByCategory(new ApiCallback<VideoItem>(VideoItem.class) {
                @Override
                public void onResponse(ApiResponse<VideoItem> response) {
                    // Removed first so the count checks below see only real items and ads.
                    adapter.removeLoadingItem();

                    List<VideoItem> addedItems = response.getAdded();
                    List<VideoItem> changedItems = response.getUpdated();
                    List<VideoItem> removedItems = response.getRemoved();

                    if (addedItems != null && addedItems.size() > 0) {
                        // Until service pages have given a token, it comes from the first added item
                        // that carries one. If none does, it becomes "" and the next service
                        // request goes out without a pageToken.
                        if (TextUtils.isEmpty(nextPageToken)) nextPageToken = findNextPageToken(addedItems);
                        // Listener items go to the top of the list, unlike service pages, which
                        // are appended.
                        adapter.prependItems(addedItems);
                        binding.emptyLayout.setVisibility(View.GONE);
                        if (!App.hasFullAccess()) {
                            insertAds();
                        }
                    }

                    LinearLayoutManager lm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                    int firstVisibleItem = lm.findFirstVisibleItemPosition();
                    // When the first visible position reads 0, the list is scrolled to position 0
                    // so the prepended items are shown.
                    if (firstVisibleItem == 0 && addedItems != null && addedItems.size() > 0) {
                        binding.recyclerView.scrollToPosition(0);
                    }

                    if (changedItems != null && changedItems.size() > 0) {
                        adapter.updateItems(changedItems);
                    }
                    if (removedItems != null && removedItems.size() > 0) {
                        adapter.removeItems(removedItems);
                    }

                    // Checked after updates and removals, so a delivery that removes the last item
                    // also brings up the empty text.
                    if (adapter.getItemCount() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.emptyText.setText(R.string.no_videos_found);
                    }

                    loading = false;
                }
            }, categoryId);

        } else {
            // The service client is used only once the config exists; otherwise the listener is
            // registered before loadConfig is called and fetchVideos runs from onConfigLoaded.
            if (App.contentManager == null) {
                if (getActivity() != null) {
                    AppContentProvider.setConfigListener(new AppContentProvider.ConfigListener() {
                        @Override
                        public void onConfigLoaded(AppConfig config) {
                            fetchVideos();
                        }

                        // No request can be built without config, so the user is asked to restart
                        // and the host activity is closed; this is skipped when the fragment is
                        // already detached.
                        @Override
                        public void onConfigUnavailable() {
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "Please Restart App.", Toast.LENGTH_SHORT).show();

                            getActivity().finish();

                        }
                    });
                    AppContentProvider.loadConfig();
                }
            } else {
                fetchVideos();
            }
        }

    }

    /**
     * Stops listener callbacks, which use this view's binding and adapter, once the view is gone.
     */
    @Override
    public void onDestroyView() {
        Log.d("VideoFragment", "onDestroy() called" + "" + categoryId);
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        super.onDestroyView();
    }


    /**
     * Builds the query from the page token (left out when empty), the category id and the config's
     * session key, then enqueues it; Retrofit on Android delivers the callbacks on the main
     * thread, where the adapter is changed.
     */
    private void fetchVideos() {
        ApiClient apiClient = App.contentManager;
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(nextPageToken)) {
            param.put("pageToken", nextPageToken);
        }
        param.put("videoCategoryId", String.valueOf(categoryId));
        param.put("sessionKey", AppContentProvider.getConfig().getSessionKey());


        Call<VideoListResponse> call = apiClient.getVideoService().getVideos(param);

        call.enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                adapter.removeLoadingItem();
                if (response.isSuccessful()) {
                    VideoListResponse videoResponse = response.body();
                    if (videoResponse != null) {
                        if (videoResponse.getItems() != null && videoResponse.getItems().size() > 0) {

                            List<com.fleeksoft.app.trendpk.model.response.VideoItem> serviceItems = videoResponse.getItems();
                            // An empty or missing token leaves the previous value in place.
                            if (!TextUtils.isEmpty(videoResponse.getNextPageToken())) {
                                nextPageToken = videoResponse.getNextPageToken();
                            }

                            List<VideoItem> videoItemList = new ArrayList<>();

                            for (com.fleeksoft.app.trendpk.model.response.VideoItem item : serviceItems) {
                                String itemId = item.getId();
                                // A missing thumbnail size becomes "" instead of a null URL.
                                String highThumbUrl = item.getSnippet().getThumbnails().getHigh() == null ? "" : item.getSnippet().getThumbnails().getHigh().getUrl();
                                String defaultThumbUrl = item.getSnippet().getThumbnails().getDefault() == null ? "" : item.getSnippet().getThumbnails().getDefault().getUrl();

                                // Each service item is mapped to the list model with this
                                // fragment's category id; the remaining constructor arguments are
                                // passed as null or "".
                                VideoItem videoItem = new VideoItem(itemId, item.getSnippet().getTitle(), highThumbUrl, defaultThumbUrl, item.getSnippet().getPublishedAt(), categoryId, item.getStatistics().getViewCount(),
                                        null, item.getContentDetails().getDuration(), null, "", item.getSnippet().getChannelId(), null, null, null);
                                videoItem.setChannelTitle(item.getSnippet().getChannelTitle());
                                videoItemList.add(videoItem);
                            }

                            if (videoItemList.size() > 0) {
                                adapter.appendItems(videoItemList);
                                if (!App.hasFullAccess()) {
                                    insertAds();
                                }
                            }
                        }
                    }
                }
                // Also cleared for unsuccessful or empty responses, so a later scroll can try
                // again.
                loading = false;
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                // A failure only clears the loading state; the page token is unchanged, so the
                // next scroll sends the same request.
                adapter.removeLoadingItem();
                loading = false;
            }
        });
    }


    /**
     * Returns the first non-empty token in list order, or "" when no item has one or the list is
     * empty.
     */
    private String findNextPageToken(List<VideoItem> items) {
        String pageToken = "";
        for (VideoItem item : items) {
            if (!TextUtils.isEmpty(item.getNextPageToken())) {
                pageToken = item.getNextPageToken();
                break;
            }
        }
        return pageToken;
    }
}
