/*
 * Coordinates the home screen's player interactions for HomeActivity. Apart from two tilt latches,
 * a download helper and a loading dialog, it holds no state of its own and reads and changes the
 * activity's playback state instead. Once enableAutoRotate registers this class, accelerometer
 * readings feed onSensorChanged, which moves the player view between the activity layout and the
 * activity's fullscreen dialog through enterFullscreen and exitFullscreen; the fullscreen and back
 * buttons use the same pair. Button taps arrive through onClick and branch by view id into
 * sharing, permission-gated downloads, quality menus, reports and seeking. The class is also the
 * YouTube player's initialization and state listener, and offers helpers for favourites,
 * interstitial timing and messaging topic subscriptions.
 */
package com.fleeksoft.app.trendpk.presenter

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fleeksoft.app.trendpk.App
import com.fleeksoft.app.trendpk.R
import com.fleeksoft.app.trendpk.activity.HomeActivity
import com.fleeksoft.app.trendpk.activity.SettingsActivity
import com.fleeksoft.app.trendpk.core.AppUtils
import com.fleeksoft.app.trendpk.fcm.MyFirebaseMessagingService
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper
import com.fleeksoft.app.trendpk.helper.DownloadHelper
import com.fleeksoft.app.trendpk.helper.InterstitialAdHelper
import com.fleeksoft.app.trendpk.helper.LoadingDialog
import com.github.pedrovgs.DraggableView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import java.util.ArrayList
import java.util.Date

/**
 * Presenter for HomeActivity. It handles tilt-driven fullscreen, the player control buttons,
 * favourites, sharing, downloads and topic subscriptions, and it receives the embedded YouTube
 * player's callbacks.
 */
class HomePresenter(private val activity: HomeActivity) : SensorEventListener, View.OnClickListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {


    /**
     * Hysteresis latch for the right-side tilt: true means the next reading above 8 may enter
     * landscape. It is cleared on entry and set again only once a reading falls below 4.
     */
    private var landscapeArmed = true
    /**
     * Same latch for the left-side tilt: cleared when a reading below -8 enters reverse landscape,
     * and set again once a reading rises above -2.
     */
    private var reverseLandscapeArmed = true

    private val downloader = DownloadHelper(activity)

    /**
     * Shown while a share link is being built and dismissed from the link callback.
     */
    private var progressDialog = LoadingDialog(activity)

    private val sensorManager: SensorManager

    /**
     * Stateless listener that only closes its dialog, so one instance can be shared; the login
     * prompt's Cancel button uses it.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    init {
        progressDialog = LoadingDialog(activity)
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Registers this presenter for accelerometer events. The radio is stopped and playback resumed
     * here, and disableAutoRotate must be called to stop the callbacks.
     */
    fun enableAutoRotate() {
        activity.radioManager.stop()
        // Events arrive in onSensorChanged until disableAutoRotate unregisters this listener for
        // the same default accelerometer.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL
        )
        activity.resumePlayback()
    }


    fun disableAutoRotate() {
        // The latches keep their last values, so a later enableAutoRotate resumes with the same
        // armed state.
        sensorManager.unregisterListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        )
    }


    override fun onSensorChanged(event: SensorEvent) {
        // A missing setting reads as 0, so tilt handling is skipped both when system auto-rotate
        // is off and when the value is absent. The latches are not touched in that case.
        if (Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION, 0
            ) != 1
        ) {
            //Ignore this if auto orientation is disabled in settings
            return
        }

        // values[0] is the accelerometer's x axis in m/s². It is near 0 when the device is upright
        // and roughly ±9.8 when it lies on its side.
        val x = event.values[0]

        // Tilt along the x axis switches between portrait and either landscape side, with separate thresholds to avoid flicker
        if (x > 8 && landscapeArmed) {
            // The latch is cleared even when fullscreen was already entered some other way, such
            // as the button, so holding the tilt does not retrigger entry on each event.
            if (!activity.isFullScreen) {
                enterFullscreen(
                    ORIENTATION_LANDSCAPE
                )
            }
            // Worked trace: readings 9, 6, 3 enter landscape at 9 and clear the latch. At 6
            // nothing happens, because 6 lies in the dead band between 4 and 8. At 3 fullscreen is
            // left and the latch is re-armed.
            landscapeArmed = false
        } else if (x < 4 && !landscapeArmed) {
            // This branch is checked before the reverse one. With the landscape latch cleared, a
            // swing straight to x = -9 lands here first, which exits and re-arms. Reverse
            // landscape is entered only on a later event that still reads below -8.
            if (activity.isFullScreen) {
                exitFullscreen()
            }
            landscapeArmed = true
        } else if (x < -8 && reverseLandscapeArmed) {
            if (!activity.isFullScreen) {
                enterFullscreen(
                    ORIENTATION_LANDSCAPE_REVERSE
                )
            }
            reverseLandscapeArmed = false
        } else if (x > -2 && !reverseLandscapeArmed) {
            // Re-arming at -2 rather than 0 leaves a dead band between -8 and -2 where readings
            // change nothing.
            reverseLandscapeArmed = true
            if (activity.isFullScreen) {
                exitFullscreen()
            }
        }
    }

    /**
     * Accuracy changes are ignored; only raw x readings drive orientation.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Flags the activity state, hides the system bars, locks the requested landscape side and
     * reparents the player view into the activity's fullscreen dialog. Orientation must be one of
     * the two companion constants; any other value leaves the requested orientation unchanged.
     */
    private fun enterFullscreen(orientation: Int) {

        activity.setFullScreenState(true)

        enableImmersiveMode()

        val decor = activity.window.decorView
        // These flags replace the sticky set that enableImmersiveMode has just applied. The
        // listener installed there stays attached and re-applies its own set when the bars
        // reappear.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decor.systemUiVisibility = uiOptions


        if (orientation == ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (orientation == ORIENTATION_LANDSCAPE_REVERSE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }

        // The icon swaps to the exit glyph, but onClick branches on isFullScreen, not on the icon.
        activity.findViewById<ImageView>(R.id.player_fullscreen)
            .setImageResource(R.drawable.ic_fullscreen_exit_black_24dp)


        // A view can have only one parent, so the player must be detached from the layout before
        // the dialog can take it; addContentView would throw otherwise.
        val playerView = activity.findViewById<PlayerView>(R.id.exoplayer_view)
        (playerView.parent as ViewGroup).removeView(playerView)
        activity.playerFullScreenDialog.addContentView(
            playerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The dialog holds the player until exitFullscreen moves it back into main_media_frame.
        activity.playerFullScreenDialog.show()
        activity.setFullScreenState(true)
    }

    /**
     * Reverses enterFullscreen: restores layout flags, forces portrait, dismisses the dialog and
     * moves the player back into main_media_frame. It does nothing unless isFullScreen is true, so
     * a second call has no effect.
     */
    fun exitFullscreen() {

        if (activity.isFullScreen) {


            val decor = activity.window.decorView
            // Keeps the layout-stable and fullscreen layout flags but drops the hide flags, so the
            // status and navigation bars come back.
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            decor.systemUiVisibility = uiOptions


            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity.playerFullScreenDialog.dismiss()
            // The player is looked up in the dialog because enterFullscreen moved it there. The
            // dismissed dialog still holds it until it is detached on the next line.
            val playerView = activity.playerFullScreenDialog.findViewById<PlayerView>(R.id.exoplayer_view)
            (playerView.parent as ViewGroup).removeView(playerView)

            // Added without layout params, so the frame's default params apply.
            activity.findViewById<FrameLayout>(R.id.main_media_frame)
                .addView(playerView)

            disableImmersiveMode()


            activity.findViewById<ImageView>(R.id.player_fullscreen)
                .setImageResource(R.drawable.ic_fullscreen_black_24dp)
            // Cleared last, so isFullScreen stays true until the player is back in the layout.
            activity.setFullScreenState(false)

        }


    }

    private fun enableImmersiveMode() {
        // Turning off fitsSystemWindows on the root lets content draw under the hidden bars
        // instead of keeping padding for them.
        activity.findViewById<RelativeLayout>(R.id.main).fitsSystemWindows = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val immersiveModeFlags = ((View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)) // hide status bar

            activity.window.decorView.systemUiVisibility = immersiveModeFlags
            // Each time the system reveals the bars, for example after a swipe, this listener
            // re-applies the immersive flags.
            activity.window.decorView.setOnSystemUiVisibilityChangeListener(
                ImmersiveUiListener(
                    activity.window.decorView,
                    immersiveModeFlags
                )
            )
        }
    }

    // Re-applies the flags whenever the status bar becomes visible again
    private class ImmersiveUiListener(private val view: View, private val flag: Int) :
        View.OnSystemUiVisibilityChangeListener {

        override fun onSystemUiVisibilityChange(visibility: Int) {
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                view.systemUiVisibility = flag
            }
        }
    }

    private fun disableImmersiveMode() {
        // Restores the root padding for system bars before they are shown again.
        activity.findViewById<RelativeLayout>(R.id.main).fitsSystemWindows = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val immersiveModeFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            activity.window.decorView.systemUiVisibility = immersiveModeFlags
            // A view keeps one such listener, so this replaces ImmersiveUiListener. From now on
            // only the sticky flag is re-applied.
            activity.window.decorView.setOnSystemUiVisibilityChangeListener(
                ExitImmersiveListener(
                    activity.window.decorView,
                    immersiveModeFlags
                )
            )
        }
    }

    // Re-applies the flags whenever the status bar becomes visible again
    private class ExitImmersiveListener(private val view: View, private val flag: Int) :
        View.OnSystemUiVisibilityChangeListener {

        override fun onSystemUiVisibilityChange(visibility: Int) {
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                view.systemUiVisibility = flag
            }
        }
    }


    /**
     * Shows the notification settings dialog only once: the preference flag is set right after the
     * first showing, so every later call goes to promptIfNotPaid instead. OK opens
     * SettingsActivity without dismissing the dialog; Cancel dismisses it.
     */
    fun showSettingsPrompt() {
        if (!App.preferences.isNotificationAlertEnabled) {
            val content = activity.layoutInflater.inflate(R.layout.layout_dialog, null)
            val dialog = AlertDialog.Builder(activity)
                .setView(content).create()

            content.findViewById<View>(R.id.button_ok).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    activity.startActivity(Intent(activity, SettingsActivity::class.java))
                }
            })
            content.findViewById<View>(R.id.button_cancel)
                .setOnClickListener(CancelDialogListener(dialog))
            dialog.show()
            App.preferences.isNotificationAlertEnabled = true
        } else {
            App.getInstance().accessHelper.promptIfNotPaid(activity)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_share -> shareVideo()

            R.id.image_download -> {
                // The permission is checked on each tap. When it is missing, the download happens
                // only if onPermissionResult later receives the grant for
                // REQUEST_STORAGE_PERMISSION.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    downloadVideo()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_STORAGE_PERMISSION
                    )
                }
            }

            R.id.image_setting -> showQualityMenu()


            // The toggle follows the activity's fullscreen flag, and entering from a tap always
            // picks normal landscape.
            R.id.player_fullscreen -> if (!activity.isFullScreen) {
                enterFullscreen(
                    ORIENTATION_LANDSCAPE
                )
            } else {
                exitFullscreen()
            }

            R.id.player_image_report -> {

                val items = arrayOf(
                    "Slow Link",
                    "Link Not Working",
                    "Incorrect Link",
                    "Inappropriate Content"
                )
                // Parallel to items. The tapped index selects the code sent, so both arrays must
                // stay in the same order.
                val reportCodes = arrayOf(
                    "SlowLink",
                    "LinkNotWorking",
                    "IncorrectLink",
                    "InappropriateContent"
                )
                AlertDialog.Builder(activity)
                    .setTitle("Report Video")
                    .setItems(items) { _, which ->

                        if (activity.playbackType === HomeActivity.tvKind) {
                            App.getApi().reportTvIssue(activity.currentTv, reportCodes[which])
                        } else {
                            // Every playback type other than tvKind reports against currentVideo.
                            App.getApi().reportVideoIssue(activity.currentVideo, reportCodes[which])
                        }

                        Toast.makeText(activity, "Video Reported!", Toast.LENGTH_SHORT).show()
                    }
                    .show()
            }
            // When videoPlayerHelper is null, the seek taps do nothing.
            R.id.player_forward -> activity.videoPlayerHelper?.seekForward()

            R.id.player_backward -> activity.videoPlayerHelper?.seekBackward()

            R.id.player_back_button ->
                if (activity.isFullScreen) {
                    exitFullscreen()
                } else {
                    // Outside fullscreen, back collapses the draggable player rather than leaving
                    // the screen.
                    activity.findViewById<DraggableView>(R.id.drag_view).minimize()
                }

        }
    }

    /**
     * HLS streams choose among track heights inside the current stream. Any other content type, or
     * a missing helper, chooses among separate URLs in relatedVideos.
     */
    private fun showQualityMenu() {

        val playerHelper = activity.videoPlayerHelper

        if (playerHelper != null && playerHelper.contentType == C.TYPE_HLS) {
            showTrackQualityDialog()
        } else {
            showQualityList()
        }

    }

    private fun showQualityList() {
        // With no alternatives there is nothing to choose, so no dialog is shown.
        if (activity.relatedVideos.isEmpty()) return

        // Preselects the entry that preferences consider closest. If that item is not in the list,
        // indexOf gives -1 and the dialog opens with nothing checked.
        val closestQuality =
            App.preferences.findClosestQuality(activity.relatedVideos)
        val qualityNames = arrayOfNulls<String>(activity.relatedVideos.size)

        for (i in 0 until activity.relatedVideos.size) {
            val videoItem = activity.relatedVideos[i]
            // Each label is the itag value plus "p", so 720 becomes "720p". The labels follow
            // relatedVideos order, so the tapped index addresses the same item.
            qualityNames[i] = videoItem.itag.toString() + "p"
        }

        AlertDialog.Builder(activity)
            .setTitle("Select Video Quality")
            .setSingleChoiceItems(
                qualityNames,
                activity.relatedVideos.indexOf(closestQuality)
            ) { di, i ->
                activity.setVideoQuality(activity.relatedVideos[i].itag)
                // The choice goes to both the activity and preferences before the new URL starts.
                App.preferences.setVideoQuality(activity.relatedVideos[i].itag)
                // Restarts playback from the chosen URL with the current video's user agent,
                // referer and title. currentVideo must be non-null here or the !! throws.
                activity.playVideoUrl(
                    activity.relatedVideos[i].url,
                    activity.currentVideo!!.userAgent,
                    activity.currentVideo!!.referer,
                    true,
                    activity.currentVideo!!.title
                )
                di.dismiss()
            }
            .show()
    }

    private fun showTrackQualityDialog() {

        val playerHelper = activity.videoPlayerHelper
        val qualityMap = playerHelper?.qualityMap

        // No helper, or no known heights, means no dialog.
        if (qualityMap == null || qualityMap.isEmpty()) return

        val qualityNames = ArrayList<String>()
        // Entries are copied into a list once, so the index the dialog reports maps to the same
        // entry used to build the labels.
        val trackGroups = activity.videoPlayerHelper!!.qualityMap.entries.toList()
        // Stays 0, the first entry, when the helper has no selected quality or its key matches
        // none of the listed heights.
        var selectedTrack = 0

        var counter = 0
        for ((key) in trackGroups) {
            val name = key.toString() + "p"
            qualityNames.add(name)

            val videoHeight = key
            val selectedQuality = activity.videoPlayerHelper?.selectedQuality
            // Example: keys 360, 720 and 1080 with a selected key of 720 give labels 360p, 720p
            // and 1080p, and preselect index 1.
            if (selectedQuality != null && videoHeight == selectedQuality.key) {
                selectedTrack = counter
            }
            counter++
        }

        AlertDialog.Builder(activity)
            .setTitle("Select Video Quality")
            .setSingleChoiceItems(
                qualityNames.toTypedArray<String>(),
                selectedTrack
            ) { di, i ->

                activity.videoPlayerHelper!!.qualityMap.toList()

                activity.setVideoQuality(trackGroups[i].key)
                App.preferences.setVideoQuality(trackGroups[i].key)

                // The whole map entry is passed, so selectQuality receives the height together
                // with its mapped value.
                activity.videoPlayerHelper?.selectQuality(trackGroups[i])
                di.dismiss()
            }
            .show()
    }

    /**
     * Marks the YouTube player ready, stores it on the activity and registers this class for state
     * changes. Toggles from the player's own fullscreen control are forwarded to
     * setYoutubeFullscreen, so the activity can track them.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, restored: Boolean) {
        activity.setYoutubeReady(true)
        activity.youtubePlayer = youTubePlayer
        youTubePlayer.setPlayerStateChangeListener(this)
        youTubePlayer.setFullscreenControlFlags(1)

        youTubePlayer.addFullscreenControlFlag(2)
        youTubePlayer.setOnFullscreenListener(object : YouTubePlayer.OnFullscreenListener {
            override fun onFullscreen(isFullscreen: Boolean) {
                activity.setYoutubeFullscreen(isFullscreen)
            }

        })

    }

    /**
     * The failure is only logged; setYoutubeReady is not called.
     */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
        Log.d(
            "HomePresenter",
            "onInitializationFailure() called with: provider = [$provider], youTubeInitializationResult = [$youTubeInitializationResult]"
        )
    }

    /**
     * These state callbacks are required by the interface and take no action here.
     */
    override fun onLoaded(reason: String) {}

    override fun onLoading() {

    }

    override fun onAdStarted() {

    }

    override fun onVideoStarted() {

    }

    override fun onVideoEnded() {

    }


    override fun onError(errorReason: YouTubePlayer.ErrorReason) {
        // Only NOT_PLAYABLE while a video plays is reported to the API. Other errors are ignored.
        if (errorReason == YouTubePlayer.ErrorReason.NOT_PLAYABLE && activity.playbackType == HomeActivity.videoKind && activity.currentVideo != null) {
            // Only the category and id are sent; the player and activity state are left unchanged.
            App.getApi().blockYoutubeVideo(
                activity.currentVideo!!.categoryId,
                activity.currentVideo!!.id
            )
        }
    }

    /**
     * Drives a three-state tag on the favourite icon: "fav" removes and flips to "notFav",
     * "notFav" adds and flips to "fav", and "notLogin" only prompts sign-in. Any other or empty
     * tag does nothing, and a null tag fails the cast to String.
     */
    fun onFavouriteClick(v: View) {
        val tag = v.tag as String

        if (!TextUtils.isEmpty(tag) && tag == "fav") {

            if (activity.playbackType === HomeActivity.videoKind) {
                App.getApi().removeFavouriteVideo(activity.currentVideo)
            }

            if (activity.playbackType === HomeActivity.tvKind) {
                App.getApi().removeFavouriteLiveTv(activity.currentTv)
            }

            // The icon and tag change whatever the playback type, even when neither API call ran.
            activity.findViewById<ImageView>(R.id.image_favourite)
                .setImageResource(R.drawable.ic_favorite_border_black_24dp)
            activity.findViewById<ImageView>(R.id.image_favourite).tag = "notFav"
            Toast.makeText(activity, "Removed from Favourites!", Toast.LENGTH_SHORT).show()

        } else if (!TextUtils.isEmpty(tag) && tag == "notLogin") {
            // Sign-in is handed to AppUtils with the dialog and button index, and the tag stays
            // "notLogin".
            AlertDialog.Builder(activity)
                .setMessage("You need to login to use this feature")
                .setPositiveButton("Ok") { dialog, which -> AppUtils.launchSignIn(activity, dialog, which) }
                .setNegativeButton("Cancel", DismissClickListener)
                .show()
        } else if (!TextUtils.isEmpty(tag) && tag == "notFav") {

            if (activity.playbackType === HomeActivity.videoKind) {
                App.getApi().addFavouriteVideo(activity.currentVideo)
            }

            if (activity.playbackType === HomeActivity.tvKind) {
                App.getApi().addFavouriteLiveTv(activity.currentTv)
            }

            activity.findViewById<ImageView>(R.id.image_favourite)
                .setImageResource(R.drawable.ic_favorite_black_24dp)
            activity.findViewById<ImageView>(R.id.image_favourite).tag = "fav"
            Toast.makeText(activity, "Added to Favourites!", Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * The time is stored before showAd runs, so it is saved whatever showAd then does.
     */
    fun showInterstitialIfDue() {
        if (InterstitialAdHelper.shouldShowAd()) {
            App.preferences.interstitialAdTime = Date().time
            InterstitialAdHelper.showAd(activity)
        }
    }

    /**
     * Unless feature notifications are disabled, category "1" is added to preferences and news_1
     * is subscribed first. Then every saved news category is subscribed as news_ plus its id.
     * Example: saved ["1", "5"] gives news_1, news_1, news_5.
     */
    fun subscribeNewsTopics() {

        if (!App.preferences.isFeatureNotificationDisabled) {

            if (!App.preferences.hasNewsCategory("1")) {
                App.preferences.addNewsCategory("1")
            }

            MyFirebaseMessagingService.subscribeToTopic("news_1")
        }

        val categories = App.preferences.newsCategories
        for (i in 0 until categories.size) {
            MyFirebaseMessagingService.subscribeToTopic("news_" + categories[i])
        }

    }

    /**
     * Subscribes video_ plus each saved video category id. An empty list subscribes nothing, and
     * nothing is unsubscribed here.
     */
    fun subscribeVideoTopics() {
        val videoCategories = App.preferences.videoCategories
        for (i in 0 until videoCategories.size) {
            MyFirebaseMessagingService.subscribeToTopic("video_" + videoCategories[i])
        }
    }

    /**
     * Holds the dialog it dismisses, so each dialog needs its own instance, unlike the shared
     * DismissClickListener.
     */
    private class CancelDialogListener(private val dialog: AlertDialog) : View.OnClickListener {

        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Builds a share link for the current video or TV item and hands it to AppUtils.shareText once
     * the helper calls back. The loading dialog stays up until onLinkCreate runs; other playback
     * types do nothing.
     */
    private fun shareVideo() {
        if (activity.playbackType === HomeActivity.videoKind) {
            progressDialog.show(null, "Please Wait...", true)
            // currentVideo must be non-null here, and currentTv in the TV branch, or the !!
            // throws.
            BranchLinkHelper.shareVideo(
                activity,
                object : BranchLinkHelper.LinkCallback {
                    override fun onLinkCreate(url: String) {
                        progressDialog.dismiss()
                        AppUtils.shareText(activity, url)
                    }
                }, activity.currentVideo!!
            )
        } else if (activity.playbackType === HomeActivity.tvKind) {
            progressDialog.show(null, "Please Wait...", true)
            BranchLinkHelper.shareTv(activity, object : BranchLinkHelper.LinkCallback {
                override fun onLinkCreate(url: String) {
                    progressDialog.dismiss()
                    AppUtils.shareText(activity, url)
                }
            }, activity.currentTv!!)
        }
    }

    /**
     * Only video playback downloads, saving currentUrl under the video's title. For TV playback, a
     * tap or a granted permission has no effect.
     */
    private fun downloadVideo() {
        if (activity.playbackType === HomeActivity.videoKind) {
            downloader.startDownload(activity.currentUrl, activity.currentVideo!!.title)
        }
    }

    /**
     * Returns true for this class's storage request code, even when the permission is denied, so
     * the caller knows the result was consumed; other codes return false. Only the first grant
     * result is read, matching the single permission requested in onClick.
     */
    fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo()
            }
            return true
        }
        return false
    }



    companion object {

        /**
         * Private orientation selectors passed to enterFullscreen, which maps them to ActivityInfo
         * constants.
         */
        private const val ORIENTATION_LANDSCAPE = 0
        private const val ORIENTATION_LANDSCAPE_REVERSE = 1

        /**
         * Shared by the permission request in onClick and the check in onPermissionResult, so the
         * two always match.
         */
        private const val REQUEST_STORAGE_PERMISSION = 25


    }


}
