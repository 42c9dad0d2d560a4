/*
 * Lists the live TV channels of one category, named by the "category" argument, from a live query
 * that keeps sending added, updated and removed channels. Each added or updated channel is marked
 * as a favourite if LiveTvFragment.allChannels contains it. That marking therefore depends on the
 * static list being filled and on Channel's equality. A tap counts a view and asks HomeActivity to
 * play the channel; a long press builds a share link and opens the share sheet.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.adapter.BannerAdapter;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.databinding.EmptyStateBinding;
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.List;

public class LiveTvCategoryFragment extends Fragment {
    private EmptyStateBinding binding;
    private BannerAdapter adapter;
    private LoadingDialog progressDialog;
    private ListenerRegistration listenerRegistration;
    /**
     * Category id sent with the query; it stays 0 when no arguments were set.
     */
    private int category;

    public static Fragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", categoryId);
        LiveTvCategoryFragment tabFragment = new LiveTvCategoryFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livetv_category_tab, container, false);
        binding = DataBindingUtil.bind(view);
        progressDialog = new LoadingDialog(getActivity());
        setupRecyclerView();
        if (getArguments() != null) {
            category = getArguments().getInt("category");
        }
        // Runs after setupRecyclerView and after category is read, since the query uses both.
        loadChannels();
        return view;
    }

    private void loadChannels() {
        // The loading row is removed on the first response, whatever that response holds.
        adapter.addLoadingItem();
        listenerRegistration = App.getApi().getLiveTvByCategory(new ApiCallback<Channel>(Channel.class) {
            @Override
            public void onResponse(ApiResponse<Channel> response) {
                adapter.removeLoadingItem();
                List<Channel> added = response.getAdded();
                List<Channel> updated = response.getUpdated();
                List<Channel> removed = response.getRemoved();
                if (added != null && added.size() > 0) {
                    for (int i = 0; i < added.size(); i++) {
                        // Favourite state is fixed when a channel arrives or changes, so later
                        // updates to allChannels do not reach channels already listed.
                        added.get(i).setFavourite(LiveTvFragment.allChannels.contains(added.get(i)));
                    }
                    adapter.addAll(added);
                    binding.emptyStateLayout.setVisibility(View.GONE);
                }
                if (updated != null && updated.size() > 0) {
                    for (int i = 0; i < updated.size(); i++) {
                        updated.get(i).setFavourite(LiveTvFragment.allChannels.contains(updated.get(i)));
                    }
                    adapter.replaceItems(updated);
                }
                if (removed != null && removed.size() > 0) {
                    adapter.removeItems(removed);
                }
                // Checked after every response, so the empty message appears both when nothing
                // arrives and when removals empty the list; only a later addition hides it again.
                if (adapter.getItemCount() == 0) {
                    binding.emptyStateLayout.setVisibility(View.VISIBLE);
                    binding.emptyStateText.setText("No Live TV");
                }
            }
        }, category);
    }

    private void setupRecyclerView() {
        adapter = new BannerAdapter(getActivity(), R.layout.layout_live_tv_item);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setLongClickListener((channel, position) -> shareChannel(channel, position));
        adapter.setItemClickListener((channel, position) -> onChannelSelected(channel, position));
    }

    /**
     * The dialog stays up until the link returns to onShareLinkReady, and position is not used.
     */
    private void shareChannel(Channel channel, int position) {
        progressDialog.show(null, "Please Wait...", true);
        BranchLinkHelper.shareTv(getActivity(), url -> onShareLinkReady(url), channel);
    }

    private void onShareLinkReady(String url) {
        // The link arrives asynchronously, so the fragment may have left its activity by then; in
        // that case nothing is shared and the dialog is not touched.
        if (getActivity() != null && isAdded()) {
            progressDialog.dismiss();
            AppUtils.shareText(getActivity(), url);
        }
    }

    private void onChannelSelected(Channel channel, int position) {
        // The view is counted against the channel's category id before playback is handed to the
        // host, which must be a HomeActivity.
        App.getApi().countLiveTvView(channel.getCategoryId());
        ((HomeActivity) getActivity()).playTvChannel(channel);
    }

    @Override
    public void onDestroyView() {
        // Stops the live query with the view; a new view starts its own query with a fresh
        // adapter.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        super.onDestroyView();
    }
}
