/*
 * Shows one kind of the user's favourites, chosen by the "fav_type" argument: 1 for videos, 2 for
 * live TV channels and 3 for radio stations. onCreateView reads that argument, gives the shared
 * RecyclerView the matching adapter and opens a live listener through App.getApi(). Each callback
 * delivers added, updated and removed lists, which are applied to the adapter, and an empty-state
 * view appears when nothing is left. The registrations are removed in onDestroyView. For radio,
 * tapping a station fills a mini-player and plays it through the host HomeActivity's radio
 * connector. Playback status strings that arrive over EventBus between onStart and onStop update
 * the play button.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.SettingsActivity;
import com.fleeksoft.app.trendpk.adapter.BannerAdapter;
import com.fleeksoft.app.trendpk.adapter.RadioListAdapter;
import com.fleeksoft.app.trendpk.adapter.TitledFragmentAdapter;
import com.fleeksoft.app.trendpk.adapter.VideoAdapter;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.databinding.SubscriptionBaseBinding;
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.fleeksoft.app.trendpk.helper.RadioServiceConnector;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.firestore.ListenerRegistration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class FavouriteFragment extends Fragment implements RadioListAdapter.OnRadioClickListener {

    /**
     * Set only when the fav type is 2.
     */
    BannerAdapter liveTvAdapter;

    SubscriptionBaseBinding binding;
    /**
     * 1 means videos, 2 live TV and 3 radio; the value is read from the arguments in onCreateView.
     */
    int favType;
    private TitledFragmentAdapter pagerAdapter;
    private VideoAdapter videoAdapter;
    /**
     * Holds the video or the radio listener, whichever type this instance shows.
     */
    private ListenerRegistration registration;
    private ListenerRegistration liveTvRegistration;
    private RadioListAdapter radioAdapter;
    /**
     * The station last tapped in the list; the play, favourite and share buttons act on it, and it
     * stays null until the first tap.
     */
    private RadioStation selectedStation;
    private RadioServiceConnector playerController;
    private LoadingDialog loadingDialog;

    /**
     * onCreateView reads the arguments without a null check, so instances need to be built here.
     */
    public static FavouriteFragment newInstance(int index) {
        FavouriteFragment fragment = new FavouriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fav_type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false);
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());
        loadingDialog = new LoadingDialog(getActivity());
        // The host must be a HomeActivity or this cast throws.
        playerController = ((HomeActivity) getActivity()).getRadioManager();
        favType = getArguments().getInt("fav_type");
        // Any other value sets nothing up, and the list is left without an adapter.
        if (favType == 1) {
            setupVideos();
        } else if (favType == 2) {
            setupLiveTv();
        } else if (favType == 3) {
            setupRadio();
            // The favourite and share buttons are wired only for radio, the one type with a
            // selected-item panel.
            binding.buttonFav.setOnClickListener(this::onFavouriteClick);

            binding.buttonShare.setOnClickListener((v) -> shareStation(v));
        }
        return binding.getRoot();
    }

    private void shareStation(View view) {
        // With no station selected yet, the tap does nothing and no dialog is shown.
        if (selectedStation != null) {
            loadingDialog.show(null, "Please Wait...", true);
            // The link is built asynchronously; shareLinkIfAdded receives it and closes the dialog
            // opened here.
            BranchLinkHelper.shareRadio(getActivity(), this::shareLinkIfAdded, selectedStation);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_setting_main) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupLiveTv() {
        liveTvAdapter = new BannerAdapter(getActivity(), R.layout.layout_live_tv_item);
        binding.subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.subscriptionRecyclerView.setHasFixedSize(true);
        binding.subscriptionRecyclerView.setAdapter(liveTvAdapter);

        // A long press shares a channel, and a tap plays it in the host activity.
        liveTvAdapter.setLongClickListener(this::shareLiveTv);
        observeLiveTv();
        liveTvAdapter.setItemClickListener(this::openLiveTv);
    }

    private void shareLiveTv(Channel channel, int position) {
        loadingDialog.show(null, "Please Wait...", true);
        BranchLinkHelper.shareTv(getActivity(), this::shareLinkIfAdded, channel);
    }

    private void shareLinkIfAdded(String link) {
        // The link can arrive after the fragment has left its activity; in that case nothing is
        // shared, because the share sheet needs a live activity.
        if (getActivity() != null && isAdded()) {
            loadingDialog.dismiss();
            AppUtils.shareText(getActivity(), link);
        }
    }

    private void openLiveTv(Channel liveTv, int pos) {
        ((HomeActivity) getActivity()).playTvChannel(liveTv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as a YouTube standalone player result, and only a failed
        // result that carries data is reported.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                if (data != null) {
                    YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                    // Errors the user can recover from get the library's own dialog; any other
                    // error shows a toast with its reason.
                    if (errorReason.isUserRecoverableError()) {
                        errorReason.getErrorDialog(getActivity(), 0).show();
                    } else {
                        String errorMessage = String.format("Error in Player! (%s)", errorReason.toString());
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void setupVideos() {
        videoAdapter = new VideoAdapter(getActivity(), R.layout.layout_video_thumb_item);
        videoAdapter.setClickListener(this::openVideo);
        binding.subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.subscriptionRecyclerView.setAdapter(videoAdapter);
        observeVideos();
    }

    private void openVideo(VideoItem item) {
        ((HomeActivity) getActivity()).playVideo(item);
    }

    private void observeVideos() {
        // The loading row shows until the first callback removes it, before any change is applied,
        // so the later item count leaves it out.
        videoAdapter.addLoadingItem();
        registration = App.getApi().getFavouriteVideos(new ApiCallback<VideoItem>(VideoItem.class) {
            @Override
            public void onResponse(ApiResponse<VideoItem> response) {
                videoAdapter.removeLoadingItem();
                List<VideoItem> added = response.getAdded();
                List<VideoItem> updated = response.getUpdated();
                List<VideoItem> removed = response.getRemoved();

                if (added != null && added.size() > 0) {
                    // New favourite videos go to the top of the list.
                    videoAdapter.prependItems(added);
                    binding.layoutEmptyState.setVisibility(View.GONE);

                }
                if (updated != null && updated.size() > 0) {
                    videoAdapter.updateItems(updated);
                }
                if (removed != null && removed.size() > 0) {
                    videoAdapter.removeItems(removed);
                }
                // This runs after all three lists are applied; e.g. a callback that removes the
                // last video leaves 0 items and shows "No Favourites".
                if (videoAdapter.getItemCount() == 0) {
                    binding.layoutEmptyState.setVisibility(View.VISIBLE);
                    binding.textEmptyState.setText("No Favourites");
                }
            }
        });
    }

    private void observeLiveTv() {
        liveTvRegistration = App.getApi().getFavouriteLiveTvs(new ApiCallback<Channel>(Channel.class) {
            @Override
            public void onResponse(ApiResponse<Channel> response) {
                // Callbacks can arrive after the view is gone, so this path touches the binding
                // only while the fragment is added.
                if (getActivity() != null && isAdded()) {
                    if (response.isSuccessful()) {
                        List<Channel> added = response.getAdded();
                        List<Channel> updated = response.getUpdated();
                        List<Channel> removed = response.getRemoved();
                        // Added and updated channels are marked as favourites before they reach
                        // the adapter, so they display as such.
                        if (added != null && added.size() > 0) {
                            binding.layoutEmptyState.setVisibility(View.GONE);

                            for (int i = 0; i < added.size(); i++) {
                                added.get(i).setFavourite(true);
                            }
                            // Unlike videos, new channels go to the end of the list.
                            liveTvAdapter.appendItems(added);

                        }
                        if (updated != null && updated.size() > 0) {
                            for (int i = 0; i < updated.size(); i++) {
                                updated.get(i).setFavourite(true);
                            }
                            liveTvAdapter.replaceItems(updated);
                        }
                        if (removed != null && removed.size() > 0) {
                            for (int i = 0; i < removed.size(); i++) {
                                removed.get(i).setFavourite(true);
                            }
                            liveTvAdapter.removeItems(removed);
                        }
                        if (liveTvAdapter.getItemCount() == 0) {
                            binding.layoutEmptyState.setVisibility(View.VISIBLE);
                            binding.textEmptyState.setText("No Favourites");
                        }
                    } else {
                        // A failed response shows the connection-problem image and message in the
                        // empty-state area.
                        binding.layoutEmptyState.setVisibility(View.VISIBLE);
                        binding.imageEmptyState.setImageResource(R.drawable.ic_conection_problem);
                        binding.textEmptyState.setText(R.string.no_internet_connection);
                    }
                }
            }
        });
    }

    public void setupRadio() {
        // The mini-player's play button replays the selected station.
        binding.playTrigger.setOnClickListener((v) -> playStation(v));
        radioAdapter = new RadioListAdapter(getActivity(), this);
        binding.subscriptionRecyclerView.setHasFixedSize(true);
        binding.subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.subscriptionRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.subscriptionRecyclerView.setAdapter(radioAdapter);
        observeRadio();

    }

    private void playStation(View v) {
        if (playerController != null && selectedStation != null) {
            // The station name is stored in the shared App field before the stream starts.
            App.liveBroadcastTitle = selectedStation.getName();
            playerController.playStream(selectedStation.getUrl());
        }
    }

    private void observeRadio() {
        // As with videos, the loading indicator is hidden before changes are applied, so the empty
        // check counts only stations.
        radioAdapter.showLoading();
        registration = App.getApi().getFavouriteRadios(new ApiCallback<RadioStation>(RadioStation.class) {
            @Override
            public void onResponse(ApiResponse<RadioStation> response) {
                radioAdapter.hideLoading();
                List<RadioStation> added = response.getAdded();
                List<RadioStation> updated = response.getUpdated();
                List<RadioStation> removed = response.getRemoved();
                if (added != null && added.size() > 0) {
                    radioAdapter.addItems(added);
                    binding.layoutEmptyState.setVisibility(View.GONE);

                }
                if (updated != null && updated.size() > 0) {
                    radioAdapter.updateItems(updated);
                }
                if (removed != null && removed.size() > 0) {
                    radioAdapter.removeItems(removed);
                }
                if (radioAdapter.getItemCount() == 0) {
                    binding.layoutEmptyState.setVisibility(View.VISIBLE);
                    binding.textEmptyState.setText("No Favourites");
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so status events sent while it is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(String status) {
        Log.d("FavouriteFragment", "onEvent() called with: status = [" + status + "]");
        // Status strings other than these four are ignored; LOADING swaps the play button for the
        // progress bar, and PAUSED or PLAYING swap it back with the matching icon.
        switch (status) {
            case "PlaybackStatus_PAUSED":
                binding.playTrigger.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.playTrigger.setImageResource(R.drawable.ic_play_arrow_white_40dp);
                break;
            case "PlaybackStatus_PLAYING":
                binding.playTrigger.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.playTrigger.setImageResource(R.drawable.ic_pause_white_40dp);
                break;
            case "PlaybackStatus_LOADING":
                binding.playTrigger.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_ERROR":
                // An error hides the progress bar and reports the failure with a toast.
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Radio link is not working!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void onFavouriteClick(View view) {
        // The button's tag holds the current state: "fav" means the selected station is a
        // favourite, so a tap removes it; any other tag, including none, adds it and sets the tag
        // to "fav".
        String fav = (String) view.getTag();
        if (!TextUtils.isEmpty(fav) && fav.equals("fav")) {
            App.getApi().removeFavouriteRadio(selectedStation);
            Toast.makeText(getActivity(), "Removed from Favourites!", Toast.LENGTH_SHORT).show();
            binding.buttonFav.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            binding.buttonFav.setTag("notFav");
        } else {
            App.getApi().addFavouriteRadio(selectedStation);
            Toast.makeText(getActivity(), "Added to Favourites", Toast.LENGTH_SHORT).show();
            binding.buttonFav.setImageResource(R.drawable.ic_favorite_white_24dp);
            binding.buttonFav.setTag("fav");
        }
    }

    @Override
    public void onItemClick(int position, RadioStation station) {
        // Selecting a station both shows it in the mini-player and starts playing it right away.
        selectedStation = station;
        binding.nameText.setText(station.getName());
        binding.descriptionText.setText(station.getDescription());
        binding.subPlayer.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(station.getLogo()).into(binding.trendingImage);

        if (playerController != null) {
            App.liveBroadcastTitle = selectedStation.getName();
            playerController.playStream(station.getUrl());
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed along with the view because their callbacks write to this
        // binding; only one of the two is set for a given fav type.
        if (registration != null) {
            registration.remove();
        }
        if (liveTvRegistration != null) {
            liveTvRegistration.remove();
        }
        super.onDestroyView();
    }
}
