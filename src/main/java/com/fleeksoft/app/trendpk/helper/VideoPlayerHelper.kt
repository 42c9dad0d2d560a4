package com.fleeksoft.app.trendpk.helper

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Registers itself as a lifecycle observer in init, so the owner's destruction reaches onDestroy
 * and later play calls are ignored.
 */
class VideoPlayerHelper(
    private val lifecycle: Lifecycle,
    private val playerView: PlayerView,
    private val listener: PlayerListener,
    private var controllerVisibilityListener: PlayerControlView.VisibilityListener? = null
) :
    LifecycleObserver {

    /**
     * Stays at the other value until buildMediaSource infers it from the link; only non-other
     * types get automatic quality selection in onTracksChanged.
     */
    var contentType: Int = 3 // result of Util.inferContentType (DASH = 0, SmoothStreaming = 1, HLS = 2, other = 3)
        private set

    interface PlayerListener {
        fun onEnded()
        fun onQualitySelected(quality: MutableMap.MutableEntry<Int, Pair<Int, Int>>) {}
        fun onError(error: ExoPlaybackException?)
        fun onQualitiesChanged(qualities: MutableMap<Int, Pair<Int, Int>>) {}
        fun onBuffering()
        fun onReady()
        fun onPlaying()
    }

    /**
     * Null until selectQuality runs, and reset to null by release.
     */
    var selectedQuality: MutableMap.MutableEntry<Int, Pair<Int, Int>>? = null
        private set


    var hasError: Boolean = false
        private set


    var link: String? = null
        private set


    private var destroyed: Boolean = false
    private var player: SimpleExoPlayer? = null
    var seekEnabled: Boolean = false


    /**
     * Reads the player through the view, so it is null before the first createPlayer call.
     */
    val viewPlayer: Player?
        get() = playerView.player

    /**
     * Seeking needs both a seekable window and seekEnabled, which is set only once playback has
     * actually started.
     */
    fun canSeek(): Boolean = viewPlayer?.isCurrentWindowSeekable == true && seekEnabled

    fun isSilent(): Boolean = volume <= 0f

    /**
     * Reports true when no player exists yet.
     */
    fun isPlayWhenReady(): Boolean = viewPlayer?.playWhenReady ?: true

    private val volume: Float
        get() = player?.volume ?: 0f

    fun initPlayer(resetPosition: Boolean = false) {
        createPlayer(resetPosition)
    }

    private var trackGroups: TrackGroupArray? = null
    private var rendererTrackGroups: TrackGroupArray? = null
    private var muted = false
    val qualityIndex = 0
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Maps a video height to a (group index, track index) pair within the video renderer's track
     * groups; selectQuality passes the pair to a selection override.
     */
    val qualityMap: MutableMap<Int, Pair<Int, Int>> = HashMap()
    var preferredHeight = 360
        private set
    /**
     * Set to true by each play call so that only the first track change after loading a link picks
     * a quality automatically.
     */
    private var pendingAutoSelect: Boolean = true
    private var userAgent: String? = null
    private var referer: String? = null

    private val className = VideoPlayerHelper::class.java.simpleName

    /**
     * Stores the per-link settings before createPlayer, because buildMediaSource reads userAgent
     * and referer, and the track listener reads preferredHeight and qualityMap. Clearing
     * qualityMap drops heights from the previous link.
     */
    fun play(link: String?, preferredHeight: Int, resetPosition: Boolean, referer: String?, userAgent: String?) {
        // After onDestroy, the call does nothing.
        if (destroyed) {
            return
        }

        this.referer = referer
        this.userAgent = userAgent

        pendingAutoSelect = true

        this.preferredHeight = preferredHeight
        qualityMap.clear()

        this.link = link
        this.seekEnabled = false
        hasError = false


        createPlayer(resetPosition)
    }

    private var videoRendererIndex = -1

    /**
     * Builds a new player and a new track selector on every call, so track indices recorded in
     * qualityMap refer only to the current player. The old player is released first.
     */
    private fun createPlayer(resetPosition: Boolean) {
        player?.release()
        player = null
        val videoTrackSelectionFactory: TrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val selector = DefaultTrackSelector(videoTrackSelectionFactory)
        trackSelector = selector
        val loadControl = DefaultLoadControl.Builder().setBackBuffer(BACK_BUFFER_DURATION_MS, true)
            .createDefaultLoadControl()
        player =
            ExoPlayerFactory.newSimpleInstance(playerView.context, DefaultRenderersFactory(playerView.context), selector, loadControl)
        playerView.player = player
        playerView.setControllerVisibilityListener(controllerVisibilityListener)
        viewPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    seekEnabled = false
                    listener.onEnded()
                } else if (playbackState == Player.STATE_BUFFERING) {
                    listener.onBuffering()
                } else if (playbackState == Player.STATE_READY) {
                    listener.onReady()
                    // If the flag says playing but the player is not set to play when ready, the
                    // flag is cleared and startPlayback asks it to play again; otherwise
                    // startPlayback returns at once.
                    if (playing) {
                        playing = playWhenReady
                        startPlayback()
                    }

                    // The surface hidden by release is shown again only when playback really
                    // begins.
                    if (playWhenReady) {
                        seekEnabled = true
                        playerView.videoSurfaceView.visibility = View.VISIBLE
                        listener.onPlaying()
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPlayerError(error: ExoPlaybackException?) {
                // Only the first error per link reaches the listener; play resets hasError.
                if (!hasError) {
                    hasError = true
                    listener.onError(error)
                }
                Log.d("VideoPlayerHelper", "onPlayerError() called with: error = [" + error!!.message + "], type: " + qualityIndex + ", link: " + link)
            }

            override fun onTracksChanged(group: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                Log.d("VideoPlayerHelper", "group: $group, trackSelections: $trackSelections")
                // An identical track group array means nothing changed, so the quality list is not
                // rebuilt.
                if (group === trackGroups) {
                    return
                }

                val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                        // Video tracks are supported

                        for (i in 0 until mappedTrackInfo.rendererCount) {
                            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                                // If several renderers are video renderers, the last one found
                                // becomes videoRendererIndex.
                                videoRendererIndex = i
                                rendererTrackGroups = mappedTrackInfo.getTrackGroups(videoRendererIndex)

                                for (g in 0 until rendererTrackGroups!!.length) {
                                    for (f in 0 until rendererTrackGroups!![g].length) {
                                        // The first track seen for a height wins; later tracks
                                        // with the same height are ignored.
                                        if (!qualityMap.containsKey(rendererTrackGroups!![g].getFormat(f).height)) {
                                            qualityMap[rendererTrackGroups!![g].getFormat(f).height] = Pair(g, f)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("VideoPlayerHelper", "Unsupported track")
                    }
                }

                trackGroups = group

                listener.onQualitiesChanged(qualityMap)

                // Auto-selection runs only when the stream offers more than one height.
                if (pendingAutoSelect) {
                    pendingAutoSelect = false
                    if (contentType != C.TYPE_OTHER && qualityMap.size > 1) {

                            // pick the preferred height, else the closest height below it, else the lowest above it
                            var closestQuality = qualityMap.entries.first()
                            // Example with preferredHeight 360 and heights 720, 480, 240: starting
                            // above 360, any lower height replaces the current choice, so 240
                            // results; starting at 240, neither 720 nor 480 lies between 240 and
                            // 360, so 240 stays.
                            for (quality in qualityMap.entries) {
                                if (quality.key == preferredHeight) {
                                    closestQuality = quality
                                    break
                                } else if ((closestQuality.key < preferredHeight && quality.key > closestQuality.key && quality.key < preferredHeight)
                                    || (closestQuality.key > preferredHeight && quality.key < closestQuality.key)
                                ) {
                                    closestQuality = quality
                                }
                            }

                            selectQuality(closestQuality)

                    }
                }
            }
        })
        // A null or empty link is replaced by an empty string before parsing, so Uri.parse never
        // gets null.
        if (TextUtils.isEmpty(link)) {
            this.link = ""
        }

        val videoUrl: Uri = Uri.parse(link)
        val mediaSource =
            buildMediaSource(videoUrl)

        // The two flags are the reset-position and reset-state arguments of prepare.
        player?.prepare(mediaSource, resetPosition, true)
        startPlayback()
        // A new player starts at its default volume, so the muted state is applied again.
        if (muted) {
            mute()
        }
    }


    private fun buildMediaSource(uri: Uri): MediaSource {

        // A null or blank user agent falls back to a fixed browser user agent string.
        val userAgent = if (this.userAgent?.isBlank() != false) "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36" else this.userAgent
        val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)


        contentType = Util.inferContentType(uri, null)

        // The Referer header is added to the HTTP factory's default request properties, so every
        // request it makes carries that header.
        if (!referer.isNullOrBlank()) {
            val requestProperties = httpDataSourceFactory.defaultRequestProperties
            requestProperties.set("Referer", referer)
        }

        // Only HLS gets a dedicated source; any other link is read progressively, through the HTTP
        // factory for http and https schemes and through the default data source otherwise.
        return if (contentType == C.TYPE_HLS) {
            HlsMediaSource.Factory(httpDataSourceFactory)
                .setExtractorFactory(DefaultHlsExtractorFactory(1, false))
                .createMediaSource(uri)
        } else if (!uri.toString().startsWith("http:") && !uri.toString().startsWith("https:")) {
            ProgressiveMediaSource.Factory(DefaultDataSourceFactory(playerView.context, userAgent))
                .createMediaSource(uri)
        } else {
            ProgressiveMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(uri)
        }
    }

    /**
     * Enables the video renderer and overrides its selection with the group and track stored in
     * the entry. The entry should come from qualityMap for the current player, since the indices
     * refer to rendererTrackGroups.
     */
    fun selectQuality(quality: MutableMap.MutableEntry<Int, Pair<Int, Int>>) {
        val parametersBuilder: DefaultTrackSelector.ParametersBuilder? = trackSelector?.buildUponParameters()
        parametersBuilder?.setRendererDisabled(videoRendererIndex, false)

        val selectionOverride = DefaultTrackSelector.SelectionOverride(quality.value.first, quality.value.second)
        parametersBuilder?.setSelectionOverride(videoRendererIndex, rendererTrackGroups, selectionOverride)

        trackSelector?.setParameters(parametersBuilder)
        selectedQuality = quality
        listener.onQualitySelected(quality)
    }

    fun seekForward() {
        // Seeks only when the target stays before the duration: at 55000 ms of a 60000 ms video,
        // the target of 65000 ms is rejected.
        if (canSeek() && viewPlayer!!.duration > viewPlayer!!.currentPosition + SEEK_INCREMENT_MS) {
            viewPlayer!!.seekTo(viewPlayer!!.currentPosition + SEEK_INCREMENT_MS)
        }
    }

    fun seekBackward() {
        // At 15000 ms the player seeks to 5000 ms; at 8000 ms nothing happens, so the result is
        // never negative.
        if (canSeek() && viewPlayer!!.currentPosition > SEEK_INCREMENT_MS) {
            viewPlayer!!.seekTo(viewPlayer!!.currentPosition - SEEK_INCREMENT_MS)
        }
    }

    fun toggleMute() {
        // Without a player the volume reads as 0, so this calls unmute, which then does nothing.
        if (isSilent()) unmute() else mute()
    }

    fun mute() {
        if (player != null) {
            player?.volume = 0f
            muted = true
        }
    }

    private fun unmute() {
        if (player != null) {
            // Unmuting restores half volume, not the volume held before muting.
            player?.volume = 0.5f
            muted = false
        }
    }

    /**
     * Tracks whether playback was requested, so startPlayback does not request it twice;
     * pausePlayer clears it.
     */
    private var playing: Boolean = false


    fun startPlayback() {
        Log.d("VideoPlayerHelper", "playPlayer")
        if (viewPlayer == null || playing) {
            return
        }
        // Playback is not started while the lifecycle is below STARTED; the call is simply dropped
        // and the flag stays false.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        playing = true
        if (viewPlayer != null) {
            viewPlayer?.playWhenReady = true
        }
    }

    fun pausePlayer() {
        Log.d("VideoPlayerHelper", "pausePlayer")
        playing = false

        if (viewPlayer != null) {
            viewPlayer?.playWhenReady = false
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Set first so a play call arriving after this returns early.
        destroyed = true
        release()
        player?.release()
        player = null
    }

    /**
     * Stops and resets the player and hides the video surface but keeps the player instance, so
     * play or initPlayer can reuse the helper.
     */
    fun release() {

        this.selectedQuality = null
        seekEnabled = false

        pausePlayer()
        viewPlayer?.stop(true)
        player?.clearVideoSurface()
        playerView.videoSurfaceView.visibility = View.GONE
    }

    init {
        lifecycle.addObserver(this)
    }

    companion object {
        /**
         * Milliseconds of media kept behind the playhead; the true argument keeps it from a
         * keyframe.
         */
        private const val BACK_BUFFER_DURATION_MS = 50000
        /**
         * Step in milliseconds for seekForward and seekBackward.
         */
        private const val SEEK_INCREMENT_MS = 10000L

    }
}
