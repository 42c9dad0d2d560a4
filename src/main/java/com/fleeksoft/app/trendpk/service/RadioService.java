/*
 * Wraps one ExoPlayer created in onCreate and released in onDestroy. Bound screens, the
 * MediaSession callbacks and start intents all reach the player through playStream, resume, pause
 * and stop. Apart from stop, those calls only change the player. The status field changes only in
 * setStatus, which the player's state and error callbacks and stop call. setStatus skips repeats,
 * so each posted status differs from the one before it.
 */
package com.fleeksoft.app.trendpk.service;

import android.app.Service;
import android.content.Intent;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.helper.RadioNotification;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a radio stream. Screens bind to it (RadioServiceConnector) and call playStream; the
 * notification's buttons start it with ACTION_PLAY, ACTION_PAUSE or ACTION_STOP. Each change of
 * the playback status is posted on EventBus as one of the PlaybackStatus_ strings, and the
 * notification shows while a stream plays or is paused.
 */
public class RadioService extends Service implements Player.EventListener {

    public static final String ACTION_PLAY = "com.example.radio.player.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.example.radio.player.ACTION_PAUSE";
    public static final String ACTION_STOP = "com.example.radio.player.ACTION_STOP";

    /**
     * Subscribers receive these strings as they are and must match the exact texts.
     */
    private static final String IDLE = "PlaybackStatus_IDLE";
    private static final String LOADING = "PlaybackStatus_LOADING";
    private static final String PLAYING = "PlaybackStatus_PLAYING";
    private static final String PAUSED = "PlaybackStatus_PAUSED";
    private static final String ERROR = "PlaybackStatus_ERROR";

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private SimpleExoPlayer player;
    private MediaSession mediaSession;
    private RadioNotification notification;
    private String streamUrl;
    /**
     * isPlaying and the toggle in playStream read this field, so it lags the player until
     * ExoPlayer reports a change.
     */
    private String status = IDLE;

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener added next turns the player's state changes into calls to setStatus.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()),
                new DefaultLoadControl.Builder().createDefaultLoadControl());
        player.addListener(this);
        mediaSession = new MediaSession(this, "RadioService");
        // Media buttons go through the same private methods as the notification actions, so onPlay
        // does nothing when no stream is set.
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                resume();
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onStop() {
                stop();
            }
        });
        mediaSession.setActive(true);
        notification = new RadioNotification(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action leaves playback as it is.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            resume();
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        }
        // With START_NOT_STICKY, the system does not recreate the service to repeat a command
        // after the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        player.release();
        mediaSession.release();
        notification.hideNotification();
        super.onDestroy();
    }

    /**
     * Starts the stream at url. For the stream already playing or paused, toggles between the
     * two instead.
     */
    public void playStream(String url) {
        // Precondition: url is non-null, since equals is called on it. Example: same url with
        // status PAUSED calls resume, and the later READY callback turns the status into PLAYING.
        // While the status is LOADING, the same url is prepared again from the start. After an
        // error, streamUrl has been cleared, so it is prepared again too.
        if (url.equals(streamUrl) && (status.equals(PLAYING) || status.equals(PAUSED))) {
            if (isPlaying()) {
                pause();
            } else {
                resume();
            }
            return;
        }
        streamUrl = url;
        // Passing true for both reset flags drops the earlier stream's position and state; the app
        // name serves as the HTTP user agent.
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory(getString(R.string.app_name)))
                .createMediaSource(Uri.parse(url)), true, true);
        player.setPlayWhenReady(true);
    }

    public boolean isPlaying() {
        // Reads the posted status and not the player's flag, so this is false while buffering even
        // when playback was requested.
        return status.equals(PLAYING);
    }

    /** The last status posted, e.g. "PlaybackStatus_PLAYING". */
    public String getStatus() {
        return status;
    }

    /** Ends playback and takes the notification away. */
    public void stop() {
        // Clearing the url first makes a later resume do nothing and makes playStream prepare
        // again.
        streamUrl = null;
        player.stop(true);
        setStatus(IDLE);
    }

    public MediaSession getMediaSession() {
        return mediaSession;
    }

    private void pause() {
        // Only the player's flag changes here; the status becomes PAUSED when ExoPlayer reports
        // READY with playWhenReady false.
        player.setPlayWhenReady(false);
    }

    private void resume() {
        // When nothing has been prepared (before playStream, after stop or after an error), the
        // request is ignored.
        if (streamUrl != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_IDLE is not handled here; IDLE is posted only through stop.
        if (playbackState == Player.STATE_BUFFERING) {
            setStatus(LOADING);
        } else if (playbackState == Player.STATE_READY) {
            setStatus(playWhenReady ? PLAYING : PAUSED);
        } else if (playbackState == Player.STATE_ENDED) {
            // An ended stream is treated like a user stop: url cleared, player reset and IDLE
            // posted.
            stop();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        streamUrl = null;
        setStatus(ERROR);
    }

    private void setStatus(String newStatus) {
        // Equal statuses are dropped, so a second READY with the same flag posts nothing and
        // leaves the notification alone.
        if (newStatus.equals(status)) {
            return;
        }
        status = newStatus;
        // PLAYING and PAUSED show the notification with the current broadcast title. LOADING
        // leaves it as it was, so it stays up while rebuffering. IDLE and ERROR hide it.
        if (status.equals(PLAYING) || status.equals(PAUSED)) {
            notification.showNotification(status, App.liveBroadcastTitle);
        } else if (!status.equals(LOADING)) {
            notification.hideNotification();
        }
        // Posted after the notification update; the event object is the status string itself.
        EventBus.getDefault().post(status);
    }
}
