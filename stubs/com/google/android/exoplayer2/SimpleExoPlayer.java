// Stand-in for ExoPlayer's SimpleExoPlayer: a player that decodes nothing. prepare() reads the
// source on a loader thread (an HLS source its playlists, a progressive one the start of the file)
// and moves to BUFFERING, then READY with the source's tracks, duration and seekability, or to IDLE
// with an error. While READY and playing, the position runs with the clock and ENDED comes at the
// duration; a seek moves through BUFFERING to READY again (to ENDED at the end). A new track
// selection reloads the source for the selected track. Listeners hear each change on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleExoPlayer implements Player {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "player-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final DefaultTrackSelector trackSelector;
    private final Runnable end = () -> {
        if (running()) {
            setState(STATE_ENDED);
        }
    };
    private MediaSource source;
    private MediaSource.Window window;
    // Bumped by each prepare, stop and release, so that what an older source sends is dropped.
    private int generation;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long positionMs;
    private long positionSince;

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        trackSelector.setInvalidationListener(() -> {
            if (window != null) {
                // A new selection reloads the whole source here, and the state stays READY because
                // onLoaded sets READY only on the first load; ExoPlayer instead selects again
                // among tracks it has already loaded.
                load();
            }
        });
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        generation++;
        source = mediaSource;
        window = null;
        if (resetPosition) {
            positionMs = 0;
        }
        setState(STATE_BUFFERING);
        load();
    }

    private void load() {
        int loading = generation;
        MediaSource loadingSource = source;
        int track = trackSelector.getSelectedTrack();
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        loader.execute(() -> {
            try {
                MediaSource.Window loaded = loadingSource.load(track);
                main.post(() -> onLoaded(loading, loaded));
            } catch (IOException e) {
                main.post(() -> onFailed(loading, e));
            }
        });
    }

    private void onLoaded(int loading, MediaSource.Window loaded) {
        if (loading != generation) {
            return;
        }
        boolean first = window == null;
        window = loaded;
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (first) {
            trackSelector.setTracks(loaded.trackGroups);
            // Listeners get an empty selection here; ExoPlayer passes the tracks its selector
            // chose.
            TrackSelectionArray selections = new TrackSelectionArray();
            for (EventListener listener : listeners) {
                listener.onTracksChanged(loaded.trackGroups, selections);
            }
            setState(STATE_READY);
        }
    }

    private void onFailed(int loading, IOException e) {
        if (loading != generation) {
            return;
        }
        ExoPlaybackException error = ExoPlaybackException.createForSource(e);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(false);
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private boolean running() {
        return state == STATE_READY && playWhenReady;
    }

    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionSince = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        holdPosition();
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        main.removeCallbacks(end);
        if (running() && getDuration() != C.TIME_UNSET) {
            main.postDelayed(end, Math.max(0, getDuration() - getCurrentPosition()));
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        scheduleEnd();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return window != null && window.seekable;
    }

    @Override
    public long getDuration() {
        return window == null ? C.TIME_UNSET : window.durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (!running()) {
            return positionMs;
        }
        // Position here is clock time since the last hold, capped at the duration: held at 5000 ms
        // and playing for 1500 ms gives 6500; ExoPlayer reads it from its renderers.
        long position = positionMs + SystemClock.elapsedRealtime() - positionSince;
        return getDuration() == C.TIME_UNSET ? position : Math.min(position, getDuration());
    }

    @Override
    public void seekTo(long positionMs) {
        long duration = getDuration();
        this.positionMs = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        positionSince = SystemClock.elapsedRealtime();
        if (window == null) {
            return;
        }
        if (this.positionMs == duration) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        int seeking = generation;
        // With nothing to load, READY comes on the next main-loop turn here; ExoPlayer stays
        // BUFFERING until media at the new position has loaded.
        main.post(() -> {
            if (seeking == generation && state == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    @Override
    public void stop(boolean reset) {
        generation++;
        setState(STATE_IDLE);
        if (reset) {
            source = null;
            window = null;
            positionMs = 0;
        }
    }

    public void release() {
        generation++;
        main.removeCallbacks(end);
        listeners.clear();
        trackSelector.setInvalidationListener(null);
        loader.shutdownNow();
        state = STATE_IDLE;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        // The volume is only stored here; ExoPlayer applies it to its audio renderers.
        this.volume = volume;
    }

    /** Nothing is drawn, so there is no surface to clear. */
    public void clearVideoSurface() {
    }
}
