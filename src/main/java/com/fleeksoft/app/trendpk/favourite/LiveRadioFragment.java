/*
 * Shows a searchable list of live radio stations fed by a live query, plays the one picked through
 * the activity's radio connector, and drives a mini player with play, favourite and share buttons.
 * onCreateView builds the adapter and starts the station listener. If a station came in the
 * arguments, it also plays that station at once; onItemClick does the same for a tapped row.
 * Playback state arrives as status strings on the default EventBus in onEvent, which updates the
 * mini player and stores the status on the current station. onStop stores it too, so a rebuilt
 * view can restore the play icon. The favourite button's tag holds "fav", "notFav" or "notLogin",
 * and that tag decides what a click does.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.SettingsActivity;
import com.fleeksoft.app.trendpk.adapter.RadioListAdapter;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.databinding.TrendingBinding;
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.fleeksoft.app.trendpk.helper.RadioServiceConnector;
import com.fleeksoft.app.trendpk.model.ListItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class LiveRadioFragment extends Fragment implements RadioListAdapter.OnRadioClickListener {
    TrendingBinding binding;
    private ListenerRegistration listenerRegistration;
    private RadioServiceConnector player;
    /**
     * The station shown in the mini player. An idle status clears it, and a rebuilt view reads its
     * stored status string.
     */
    RadioStation station;
    private LoadingDialog progressDialog;
    private RadioListAdapter adapter;
    /**
     * Row index of the last ad inserted. addAds resumes scanning from here so later list updates
     * don't revisit earlier slots.
     */
    private int lastAdPosition;
    /**
     * True only while building a view whose station was just read from the arguments; it selects
     * auto-play over restoring the icon.
     */
    boolean fromArguments;

    /**
     * A null model leaves the bundle without a "model" key, so the fragment opens with no mini
     * player and plays nothing.
     */
    public static LiveRadioFragment newInstance(RadioStation model) {
        Bundle bundle = new Bundle();
        LiveRadioFragment fragment = new LiveRadioFragment();
        if (model != null) {
            bundle.putParcelable("model", model);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here: it opens settings with a slide transition and
        // consumes the event, while other items fall through to the superclass.
        if (item.getItemId() == R.id.ic_setting_main) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_radio, menu);
        final MenuItem searchItem = menu.findItem(R.id.ic_search);
        // The search item's action view must be a SearchView, because the cast would fail
        // otherwise; its text drives the adapter filter.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting closes and collapses the search, and returning false leaves the
                // SearchView's default submit handling in place.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                searchItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text matches every station, so clearing the search restores the list.
                adapter.filter(newText);
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_radio, container, false);
        // Guarded because onCreateView runs again each time the view is rebuilt, while
        // unregistering happens only in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Each view gets a fresh adapter in setupList, so ad tracking starts over at zero.
        lastAdPosition = 0;
        progressDialog = new LoadingDialog(getActivity());
        // A station the fragment already holds, passed in or picked, is kept when the view is
        // rebuilt, and only the first view plays the argument.
        fromArguments = false;
        if (station == null && getArguments() != null && getArguments().containsKey("model")) {
            station = getArguments().getParcelable("model");
            fromArguments = true;
        }
        // setupList must run before loadStations, which calls adapter.showLoading straight away.
        setupList();
        // The host activity must be a HomeActivity; if it returns no connector, nothing here ever
        // plays.
        player = ((HomeActivity) getActivity()).getRadioManager();
        loadStations();
        binding.playTrigger.setOnClickListener(this::playStation);
        if (station != null) {
            binding.subPlayer.setVisibility(View.VISIBLE);
            binding.nameText.setText(station.getName());
            binding.descriptionText.setText(station.getDescription());
            Glide.with(getActivity()).load(station.getLogo())
                    .into(binding.trendingImage);
            if (player != null) {
                // For auto-play the spinner replaces the button until a PLAYING, PAUSED or ERROR
                // status in onEvent swaps it back.
                if (fromArguments) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.playTrigger.setVisibility(View.GONE);
                    App.liveBroadcastTitle = station.getName();
                    player.playStream(station.getUrl());
                } else {
                    // Otherwise the fragment instance was kept while its view was rebuilt. The
                    // icon is restored from the status saved in onStop or last received in onEvent.
                    if (station.getStatus().equals("PlaybackStatus_PLAYING")) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.playTrigger.setVisibility(View.VISIBLE);
                        binding.playTrigger.setImageResource(R.drawable.ic_pause_white_40dp);
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.playTrigger.setVisibility(View.VISIBLE);
                        binding.playTrigger.setImageResource(R.drawable.ic_play_arrow_white_40dp);
                    }
                }
            }
        }
        binding.favButton.setOnClickListener(this::onFavouriteClick);
        return binding.getRoot();
    }

    /**
     * Plays the current station's URL again and updates App.liveBroadcastTitle alongside, as every
     * play path in this class does.
     */
    private void playStation(View view) {
        if (player != null && station != null) {
            App.liveBroadcastTitle = station.getName();
            player.playStream(station.getUrl());
        }
    }

    /**
     * Asks the API whether the current station is a favourite, with the answer going to
     * onFavouriteChecked. When logged out, it sets the tag straight away to "notLogin" so a click
     * prompts sign-in.
     */
    public void checkFavourite() {
        if (App.isLoggedIn()) {
            if (station != null) {
                App.getApi().getFavouriteRadio(station, this::onFavouriteChecked);
            }
        } else {
            binding.favButton.setTag("notLogin");
        }
    }

    /**
     * A document that maps to a RadioStation means the station is saved, and a null mapping gives
     * "notFav". A failed task leaves the tag unchanged, which after onItemClick is "", so
     * favourite clicks then do nothing.
     */
    private void onFavouriteChecked(Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) task.getResult();
            RadioStation favouriteRadio = documentSnapshot.toObject(RadioStation.class);
            if (favouriteRadio != null) {
                binding.favButton.setImageResource(R.drawable.ic_favorite_white_24dp);
                binding.favButton.setTag("fav");
            } else {
                binding.favButton.setTag("notFav");
                binding.favButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            }
        }
    }

    /**
     * Called from onItemClick on every pick; setting the listener again simply replaces the
     * previous one.
     */
    private void setupShareClick() {
        binding.shareButton.setOnClickListener(this::shareStation);
    }

    /**
     * The loading dialog stays up until the link comes back through onShareLinkReady, which
     * dismisses it.
     */
    private void shareStation(View view) {
        if (station != null) {
            progressDialog.show(null, "Please Wait...", true);
            BranchLinkHelper.shareRadio(getActivity(), url -> onShareLinkReady(url), station);
        }
    }

    private void onShareLinkReady(String url) {
        progressDialog.dismiss();
        AppUtils.shareText(getActivity(), url);
    }

    /**
     * Acts on the tag, not the icon. The request is sent and the tag and icon are flipped at once,
     * without waiting for the API. An empty or unknown tag, as between a pick and the favourite
     * check, does nothing.
     */
    public void onFavouriteClick(View view) {
        String favTag = (String) view.getTag();
        if (!TextUtils.isEmpty(favTag) && favTag.equals("fav")) {
            App.getApi().removeFavouriteRadio(station);
            Toast.makeText(getActivity(), "Removed from Favourites!", Toast.LENGTH_SHORT).show();
            binding.favButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            binding.favButton.setTag("notFav");
        } else if (!TextUtils.isEmpty(favTag) && favTag.equals("notFav")) {
            App.getApi().addFavouriteRadio(station);
            Toast.makeText(getActivity(), "Added to Favourites", Toast.LENGTH_SHORT).show();
            binding.favButton.setImageResource(R.drawable.ic_favorite_white_24dp);
            binding.favButton.setTag("fav");
        } else if (!TextUtils.isEmpty(favTag) && favTag.equals("notLogin")) {
            // Ok passes the dialog to the sign-in flow, and Cancel only dismisses it.
            new AlertDialog.Builder(getActivity())
                    .setMessage("You need to login to use this feature")
                    .setPositiveButton("Ok", (dialog, which) -> onLoginConfirmed(dialog, which))
                    .setNegativeButton("Cancel", (dialog, which) -> onLoginCancelled(dialog, which)).show();
        }
    }

    private void onLoginConfirmed(DialogInterface dialog, int which) {
        AppUtils.launchSignIn(getActivity(), dialog, which);
    }

    private static void onLoginCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Each callback carries separate added, updated and removed lists, applied in that order; the
     * registration is kept so onDestroyView can stop the query.
     */
    private void loadStations() {
        adapter.showLoading();
        listenerRegistration = App.getApi().getLiveRadios(new ApiCallback<RadioStation>(RadioStation.class) {
            @Override
            public void onResponse(ApiResponse<RadioStation> response) {
                // Any response, even one with no changes, ends the loading state.
                adapter.hideLoading();
                List<RadioStation> addedItems = response.getAdded();
                List<RadioStation> updatedItems = response.getUpdated();
                List<RadioStation> removedItems = response.getRemoved();
                if (addedItems != null && addedItems.size() > 0) {
                    adapter.addItems(addedItems);
                }
                if (updatedItems != null && updatedItems.size() > 0) {
                    adapter.updateItems(updatedItems);
                }
                if (removedItems != null && removedItems.size() > 0) {
                    adapter.removeItems(removedItems);
                }
                // Ads are inserted only for users without full access, after every batch, so newly
                // added rows can also get slots.
                if (!App.hasFullAccess()) {
                    addAds();
                }
            }
        });
    }

    public void setupList() {

        // A new adapter with this fragment as click listener is made for each view, dropping the
        // rows and ads of an earlier view.
        adapter = new RadioListAdapter(getActivity(), this);
        binding.trendingRecycler.setHasFixedSize(true);
        binding.trendingRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.trendingRecycler.setAdapter(adapter);
    }

    // Inserts ad slots at positions 1, 5, 10 and every fifth position after that
    private void addAds() {
        if (adapter != null && adapter.getItemCount() > 0) {
            int itemCount = adapter.getItemCount();
            // Example with lastAdPosition 0 and 12 rows: i=1 inserts (last=1), i=5 is 4 past it
            // and inserts, and i=10 inserts. A later call starts at 10, where the gap is 0, so
            // nothing repeats. itemCount is read once, so rows pushed past it wait for the next
            // call.
            for (int i = lastAdPosition; i < itemCount; i++) {
                if (i == 1 || i == 5 || i == 10 || (i > 10 && i % 5 == 0)) {
                    // The two-row gap stops a resumed scan from inserting again at lastAdPosition
                    // itself, and the zero check lets the very first ad through at position 1.
                    if (lastAdPosition == 0 || i - lastAdPosition >= 2) {
                        ListItem<RadioStation, AdView> listItem = new ListItem<>();
                        listItem.setType(3);
                        listItem.setModel(new RadioStation());
                        lastAdPosition = i;
                        adapter.insertItem(i, listItem);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, RadioStation radioStation) {
        station = radioStation;
        binding.favButton.setTag("");
        checkFavourite();
        setupShareClick();
        binding.nameText.setText(station.getName());
        binding.descriptionText.setText(station.getDescription());
        binding.subPlayer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.playTrigger.setVisibility(View.GONE);
        Glide.with(getActivity()).load(station.getLogo())
                .into(binding.trendingImage);
        if (player != null) {
            App.liveBroadcastTitle = station.getName();
            player.playStream(station.getUrl());
        }
    }

    @Override
    public void onStop() {
        // Saves the player's state on the station so that, if this instance's view is rebuilt,
        // onCreateView can pick the pause or play icon. Any state other than playing is saved as
        // idle.
        if (player != null && station != null) {
            station.setStatus(player.isPlaying() ? "PlaybackStatus_PLAYING" : "PlaybackStatus_IDLE");
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreateView; the subscription outlives view
        // rebuilds and ends with the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any String posted to the default EventBus. Values other than the five cases below
     * leave the view unchanged but are still stored on the station.
     */
    @Subscribe
    public void onEvent(String status) {
        // The status is stored before the switch, so the idle case below records it on the station
        // and only then drops it.
        if (station != null) {
            station.setStatus(status);
        }
        Log.d("LiveRadioFragment", "onEvent() called with: status = [" + status + "]");
        switch (status) {
            case "PlaybackStatus_IDLE":
                // Idle hides the mini player and forgets the station, so a view rebuilt afterwards
                // shows no player.
                binding.subPlayer.setVisibility(View.GONE);
                station = null;
                break;
            case "PlaybackStatus_PLAYING":
                binding.playTrigger.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.playTrigger.setImageResource(R.drawable.ic_pause_white_40dp);
                break;
            case "PlaybackStatus_PAUSED":
                binding.playTrigger.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.playTrigger.setImageResource(R.drawable.ic_play_arrow_white_40dp);
                break;
            case "PlaybackStatus_LOADING":
                binding.playTrigger.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_ERROR":
                binding.progressBar.setVisibility(View.GONE);
                binding.playTrigger.setVisibility(View.VISIBLE);
                binding.playTrigger.setImageResource(R.drawable.ic_play_arrow_white_40dp);
                // Reports the current station and shows the play button again, whose click calls
                // playStation to retry the same URL.
                App.getApi().reportBrokenRadio(station);
                Toast.makeText(getActivity(), "Radio Link Is Not Working!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the live station query with the view, because its callback writes into this view's
        // adapter.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        super.onDestroyView();
    }
}
