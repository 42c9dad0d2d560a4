/*
 * Hosts the main screen: a bottom navigation that swaps reused content fragments in one container,
 * and a draggable player panel that plays either an on-demand video or a live TV channel.
 * playVideo and playTvChannel reset the panel, record currentVideo or currentTv and playbackType,
 * then hand off to playVideoUrl (the ExoPlayer helper) or playYoutubeVideo (the embedded YouTube
 * player). The list under the player is also filled: related videos over Retrofit for a video, a
 * live Firestore subscription for a channel. Flags such as youtubeReady, youtubeFullscreen and
 * isFullScreen, and the replay tag on the play buttons, are set here and through public setters,
 * and decide what back presses and play toggles do. Lifecycle callbacks pause and resume playback,
 * bind the radio service, handle deep links and an in-app update check, and release listeners on
 * destroy.
 */
package com.fleeksoft.app.trendpk.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.fleeksoft.app.trendpk.App
import com.fleeksoft.app.trendpk.R
import com.fleeksoft.app.trendpk.adapter.BannerAdapter
import com.fleeksoft.app.trendpk.adapter.VideoAdapter
import com.fleeksoft.app.trendpk.core.AppUtils
import com.fleeksoft.app.trendpk.databinding.MainBinding
import com.fleeksoft.app.trendpk.favourite.LiveRadioFragment
import com.fleeksoft.app.trendpk.favourite.LiveTvFragment
import com.fleeksoft.app.trendpk.favourite.NewsFragment
import com.fleeksoft.app.trendpk.favourite.VideoHomeFragment
import com.fleeksoft.app.trendpk.fcm.MyFirebaseMessagingService
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper
import com.fleeksoft.app.trendpk.helper.InterstitialAdHelper
import com.fleeksoft.app.trendpk.helper.RadioServiceConnector
import com.fleeksoft.app.trendpk.helper.VideoPlayerHelper
import com.fleeksoft.app.trendpk.helper.YoutubeExtractor
import com.fleeksoft.app.trendpk.model.AppConfig
import com.fleeksoft.app.trendpk.model.Channel
import com.fleeksoft.app.trendpk.model.VideoItem
import com.fleeksoft.app.trendpk.callback.ApiCallback
import com.fleeksoft.app.trendpk.callback.ApiResponse
import com.fleeksoft.app.trendpk.model.response.Item
import com.fleeksoft.app.trendpk.model.response.SearchResponse
import com.fleeksoft.app.trendpk.presenter.HomePresenter
import com.fleeksoft.app.trendpk.provider.AppContentProvider
import com.github.pedrovgs.DraggableListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration

import io.branch.referral.Branch

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * Stateless singleton, so the autoplay switch writes straight to the shared preference.
   * playVideo re-syncs the switch from the preference, and the player's onEnded reads the
   * preference to decide whether to chain to the next related video.
   */
  object PrefCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      App.preferences.isAutoPlay = isChecked
    }
  }

  /**
   * Shared stateless listener for dialog buttons that only need to close the dialog, such as the
   * "No" button of the disable-channel prompt in playTvChannel.
   */
  object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
  }

  private val logTag = HomeActivity::class.java.simpleName
  /**
   * Request code handed to startUpdateFlowForResult in setupAppUpdate.
   */
  private val updateRequestCode = 123
  /**
   * Registered only after a flexible update flow has started. The isFinishing check keeps the
   * snackbar from being shown on an activity that is already closing.
   */
  private val installStateListener = object : com.google.android.play.core.install.InstallStateUpdatedListener {
    override fun onStateUpdate(state: com.google.android.play.core.install.InstallState) {
      // 11: the update has been downloaded
      if (state.installStatus() == 11 && !isFinishing) {
        showUpdateSnackbar()
      }
    }
  }
  /**
   * Set in setupAppUpdate, and set back to null there when no suitable update is available. Later
   * calls go through ?. (the listener removal in onDestroy, completeUpdate in the snackbar), so
   * they do nothing in that case.
   */
  private var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager? = null
  /**
   * Set from outside through setYoutubeReady. playYoutubeVideo loads a video only when this is
   * true and youtubePlayer is non-null; otherwise the request is dropped without a retry.
   */
  private var youtubeReady: Boolean = false
  /**
   * True while the YouTube player is fullscreen. onBackPressed then leaves fullscreen instead of
   * moving the panel. playVideoUrl resets it to false when ExoPlayer takes over.
   */
  private var youtubeFullscreen: Boolean = false
  /**
   * Written by setYoutubeActive, by playVideoUrl and by the player's onEnded, which set it false
   * whenever ExoPlayer playback starts or ends.
   */
  private var youtubeActive: Boolean = false
  /**
   * The stream URL last handed to the ExoPlayer helper. It can be read from outside, but only
   * playVideoUrl sets it.
   */
  var currentUrl: String? = null
    private set
  /**
   * Created once in setupExoPlayer and reused. Each new playback calls release() on it before
   * play(), so this one instance serves every stream in turn.
   */
  var videoPlayerHelper: VideoPlayerHelper? = null
    private set
  /**
   * Holds videoKind or tvKind, set by playVideo and playTvChannel. It gates autoplay on end, the
   * visibility of the download icon and the reporting of broken channels. The initial 0 matches
   * neither kind.
   */
  var playbackType = 0
    private set
  /**
   * Set from outside through setFullScreenState. onBackPressed and the fullscreen dialog's back
   * handler clear it and call presenter.exitFullscreen.
   */
  var isFullScreen = false
    private set
  /**
   * The last video passed to playVideo. The extractor callback compares it by identity, so results
   * for a video that is no longer current are discarded. fetchRelatedVideos reads its id and its
   * categoryId.
   */
  var currentVideo: VideoItem? = null
    private set
  /**
   * The last channel passed to playTvChannel. It is used for broken-stream reports, is excluded
   * from the added channels in the list, and supplies the category for the Firestore subscription.
   */
  var currentTv: Channel? = null
    private set
  /**
   * Holds the stream variants returned by the extractor for the current video, not related items.
   * It is cleared at the start of every playVideo and playTvChannel, and replaced only when
   * extraction succeeds.
   */
  var relatedVideos: MutableList<YoutubeExtractor.YtFile> = ArrayList()
  /**
   * Passed to videoPlayerHelper.play. playVideo and playTvChannel overwrite it from
   * App.preferences.videoQuality, so a value from setVideoQuality holds only until the next item
   * starts. The default of 360 applies only before the first playback.
   */
  private var videoQuality = 360

  private lateinit var presenter: HomePresenter
  private lateinit var binding: MainBinding
  /**
   * Each tab fragment is created once in onCreate and reused for every navigation switch. Only
   * videoFragment is ever replaced, by reloadVideoFragment.
   */
  private lateinit var videoFragment: VideoHomeFragment
  private lateinit var liveTVFragment: LiveTvFragment
  private lateinit var newsFragment: NewsFragment
  private lateinit var liveRadioFragment: LiveRadioFragment
  private lateinit var mainFavoriteFragment: MainTabsFragment
  private lateinit var urlHelper: YoutubeExtractor
  private lateinit var videoAdapter: VideoAdapter
  private lateinit var tvAdapter: BannerAdapter
  /**
   * A new instance is created on every setupYoutubePlayer call. That call runs again whenever
   * loadVideo throws in playYoutubeVideo.
   */
  private var youtubeFragment: com.google.android.youtube.player.YouTubePlayerSupportFragment? = null
  /**
   * Not assigned in this class. Every use here sits behind a null check and a try/catch.
   */
  var youtubePlayer: com.google.android.youtube.player.YouTubePlayer? = null

  fun setYoutubeReady(youtubeReady: Boolean) {
    this.youtubeReady = youtubeReady
  }

  fun setYoutubeFullscreen(youtubeFullscreen: Boolean) {
    this.youtubeFullscreen = youtubeFullscreen
  }

  fun setFullScreenState(fullScreenState: Boolean) {
    this.isFullScreen = fullScreenState
  }

  fun setVideoQuality(videoQuality: Int) {
    this.videoQuality = videoQuality
  }

  fun setYoutubeActive(youtubeActive: Boolean) {
    this.youtubeActive = youtubeActive
  }

  /**
   * Builds a fresh instance and shows it at once, whatever tab is selected. Later navigation to
   * the videos tab also uses the new instance.
   */
  fun reloadVideoFragment() {
    videoFragment = VideoHomeFragment.newInstance()
    supportFragmentManager.beginTransaction().replace(R.id.fragment_container, videoFragment).commit()
  }

  /**
   * Order matters. The binding must exist before setupAdapters and setupListeners touch its views.
   * The presenter must exist before setupListeners registers it as click listener for the player
   * buttons. The radio service is bound here and unbound in onDestroy.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
    setupAppUpdate()
    presenter = HomePresenter(this)
    setSupportActionBar(binding.toolbar)

    urlHelper = YoutubeExtractor(this)

    setupAdapters()

    radioManager = RadioServiceConnector.getInstance(this)
    radioManager.bindService()
    videoFragment = VideoHomeFragment.newInstance()
    liveTVFragment = LiveTvFragment.newInstance()
    newsFragment = NewsFragment.newInstance(false)
    liveRadioFragment = LiveRadioFragment.newInstance(null)
    mainFavoriteFragment = MainTabsFragment.newInstance()

    setupListeners()

    setupExoPlayer()

    supportFragmentManager.beginTransaction().replace(R.id.fragment_container, videoFragment).commit()

    presenter.subscribeNewsTopics()
    presenter.subscribeVideoTopics()
    App.getApi().loadUser(object : ApiCallback<String>(String::class.java) {
      override fun onResponse(response: ApiResponse<String>) {
        // The profile arrives after the banner was set up; full access hides it then.
        if (App.hasFullAccess()) binding.adView.visibility = View.GONE
      }
    })

    MyFirebaseMessagingService.subscribeToTopic("all-users")

    // The interstitial check runs only for users without full access at creation time. Later
    // launches of the ad go through dismissPlayer and App.launchCount.
    if (App.hasFullAccess().not()) {
      presenter.showInterstitialIfDue()
    }
    App.checkPremium()

    presenter.showSettingsPrompt()

    // Handles the intent that created the activity. Intents that reach the existing instance later
    // go through onNewIntent.
    handleIntentExtras(intent)

    // In restricted mode the live tab is hidden from the menu. setupListeners also hides the ads
    // and the download icon in this mode.
    if (App.isAppRestricted()) {
      binding.navigation.menu.findItem(R.id.navigation_live).isVisible = false
    }

    // Touches on the seek bar go through handleDragTouch, so dragging the seek thumb does not also
    // drag the player panel.
    findViewById<DefaultTimeBar>(R.id.exo_progress).setOnTouchListener { v, event ->
      handleDragTouch(v, event)
    }

    findViewById<LinearLayout>(R.id.player_seek_bar_controls).setOnTouchListener { v, event ->
      handleDragTouch(v, event)
    }

    // The icon's tag is set by playVideo, playTvChannel and onActivityResult to fav, notFav,
    // notLogin or an empty string. It records the favourite state at the time of the click.
    findViewById<ImageView>(R.id.image_favourite).setOnClickListener {
      presenter.onFavouriteClick(it)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replacing the stored intent makes later reads of intent, such as the deep-link check in
    // onStart, see the newest one.
    setIntent(intent)
    handleIntentExtras(intent)
  }

  private fun handleIntentExtras(intent: Intent) {
    // Playback starts only when the fromNotification extra is present and true. The parcelable
    // stored under model is then played as a video.
    if (intent.extras != null && intent.extras!!.containsKey("fromNotification") && intent.extras != null && intent.extras!!.getBoolean("fromNotification")) {
      playVideo(intent.getParcelableExtra("model"))
    }
  }

  /**
   * Both adapters share one recyclerView: playVideo installs videoAdapter and playTvChannel
   * installs tvAdapter. A click counts a view for the item's category before playback starts.
   */
  private fun setupAdapters() {
    videoAdapter = VideoAdapter(this, R.layout.layout_video_thumb_item_small)
    binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    videoAdapter.setClickListener(object : VideoAdapter.VideoClickListener {
      override fun onItemClick(video: VideoItem) {
        App.getApi().countVideoView(video.categoryId)
        playVideo(video)
      }
    })

    tvAdapter = BannerAdapter(this, R.layout.layout_tv_thumb_item_small)

    tvAdapter.setItemClickListener(object : BannerAdapter.ItemClickListener {
      override fun onItemClick(channel: Channel, position: Int) {
        App.getApi().countLiveTvView(channel.categoryId)
        playTvChannel(channel)
      }
    })
  }

  private fun setupListeners() {
    // The listener is attached first, so setting isChecked on the next line can fire it. It then
    // only writes back the value just read from preferences.
    findViewById<SwitchCompat>(R.id.switch_autoplay).setOnCheckedChangeListener(PrefCheckListener)
    findViewById<SwitchCompat>(R.id.switch_autoplay).isChecked = App.preferences.isAutoPlay
    binding.navigation.setOnNavigationItemSelectedListener(this)

    // Banner ads load only when the app is neither restricted nor in full access. Otherwise the
    // view is hidden, and onCreate may still hide it later once the user profile loads.
    if (App.isAppRestricted() || App.hasFullAccess()) {
      binding.adView.visibility = View.GONE
    } else {
      binding.adView.loadAd(AdRequest.Builder().build())
    }

    binding.imageShare.setOnClickListener(presenter)
    findViewById<ImageView>(R.id.image_download).setOnClickListener(presenter)

    if (App.isAppRestricted()) {
      findViewById<ImageView>(R.id.image_download).visibility = View.GONE
    }

    // The panel starts out not draggable. The listener enables dragging only while the panel is
    // minimized and disables it again when maximized, so only a minimized panel can be dragged
    // aside.
    binding.dragView.setIsDisableDraggableView(true)
    binding.dragView.isEnabled = false
    binding.dragView.setDraggableListener(object : DraggableListener {
      override fun onMaximized() {
        binding.dragView.setIsDisableDraggableView(true)
        binding.dragView.isEnabled = false
      }

      override fun onMinimized() {
        binding.dragView.setIsDisableDraggableView(false)
        binding.dragView.isEnabled = true
      }

      // Closing to either side stops both players and hides the panel. A later playVideo or
      // playTvChannel shows it again and maximizes it.
      override fun onClosedToLeft() {
        releaseYoutubePlayer()
        videoPlayerHelper?.release()
        binding.dragView.visibility = View.GONE
      }

      override fun onClosedToRight() {
        videoPlayerHelper?.release()
        releaseYoutubePlayer()
        binding.dragView.visibility = View.GONE
      }
    }
    )

    setupYoutubePlayer()

    // Both play icons share handlePlayToggle. Their tags hold "replay" after a video ends, which
    // changes what the toggle does.
    findViewById<ImageView>(R.id.playImage).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        handlePlayToggle()
      }
    })

    findViewById<ImageView>(R.id.play_button).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        handlePlayToggle()
      }
    })

    findViewById<ImageView>(R.id.image_setting).setOnClickListener(presenter)
    findViewById<ImageView>(R.id.player_forward).setOnClickListener(presenter)
    findViewById<ImageView>(R.id.player_backward).setOnClickListener(presenter)
    findViewById<ImageView>(R.id.player_image_report).setOnClickListener(presenter)
    findViewById<ImageView>(R.id.player_fullscreen).setOnClickListener(presenter)
    findViewById<ImageView>(R.id.player_back_button).setOnClickListener(presenter)
    // The helper is toggled first and then asked isSilent, so the icon reflects the helper's state
    // after the toggle.
    findViewById<ImageView>(R.id.player_mute_button).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        if (videoPlayerHelper != null) {
          videoPlayerHelper!!.toggleMute()
          (view as ImageView).setImageResource(if (videoPlayerHelper!!.isSilent()) R.drawable.ic_volume_off_white_24dp else R.drawable.ic_volume_up_white_24dp)
        }
      }
    })

    // In fullscreen, a back press on the dialog exits fullscreen through the presenter and clears
    // the flag before the default handling. If building the dialog throws, the field stays
    // uninitialized; the findViewById override checks isInitialized for exactly that case.
    try {
      playerFullScreenDialog = object : Dialog(this, R.style.full_screen_dialog) {
        override fun onBackPressed() {
          if (isFullScreen) {
            presenter.exitFullscreen()
            setFullScreenState(false)
          }
          super.onBackPressed()
        }
      }
    } catch (ignored: Exception) {
    }
  }

  /**
   * Initializes the YouTube fragment with the key from the config, with presenter as the result
   * listener. When the key is empty it waits for a config listener, which clears itself after the
   * first load and reads the key again. The fragment is placed in container_youtube right away in
   * both cases. Any exception is swallowed.
   */
  private fun setupYoutubePlayer() {
    try {
      youtubeFragment = com.google.android.youtube.player.YouTubePlayerSupportFragment()
      val config: AppConfig = AppContentProvider.getConfig()
      val youtubeKey = config.getYoutubeKey()
      if (TextUtils.isEmpty(youtubeKey)) {
        AppContentProvider.setConfigListener(object : AppContentProvider.ConfigListener {
          override fun onConfigLoaded(appConfigModel: AppConfig) {
            AppContentProvider.setConfigListener(null)
            val loadedConfig: AppConfig = AppContentProvider.getConfig()
            val loadedKey = loadedConfig.getYoutubeKey()
            if (youtubeFragment != null) youtubeFragment!!.initialize(loadedKey, presenter)
          }

          // The indefinite snackbar stays until dismissed. Nothing retries initialization from
          // here.
          override fun onConfigUnavailable() {
            Snackbar.make(findViewById<View>(R.id.root), "Error connecting server. Please Check Your Internet Connection And Try Again", Snackbar.LENGTH_INDEFINITE).show()
          }
        })
      } else {
        if (youtubeFragment != null) youtubeFragment!!.initialize(youtubeKey, presenter)
      }
      val fragment: Fragment? = youtubeFragment as? Fragment
      if (fragment != null) {
        supportFragmentManager.beginTransaction().replace(R.id.container_youtube, fragment).commit()
      }
    } catch (ignored: Exception) {
    }
  }

  /**
   * Obtained from getInstance in onCreate and bound there. onDestroy unbinds it before calling
   * super.
   */
  lateinit var radioManager: RadioServiceConnector
  lateinit var playerFullScreenDialog: Dialog

  /** In fullscreen the player and its controls sit in playerFullScreenDialog, and are found there. */
  override fun <T : View?> findViewById(id: Int): T =
      super.findViewById<T>(id) ?: (if (::playerFullScreenDialog.isInitialized) playerFullScreenDialog.findViewById<T>(id) else null) as T


  /**
   * The helper gets the activity's lifecycle and the exoplayer_view. Its callbacks drive the
   * spinner: buffering shows it and playing hides it.
   */
  private fun setupExoPlayer() {
    videoPlayerHelper = VideoPlayerHelper(lifecycle, findViewById(R.id.exoplayer_view), object : VideoPlayerHelper.PlayerListener {
      override fun onReady() {

      }

      override fun onBuffering() {
        findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE
      }

      override fun onPlaying() {
        findViewById<ProgressBar>(R.id.player_progress).visibility = View.GONE
      }

      // Only videos chain to the next related item, and only with autoplay on. TV channels and
      // videos with autoplay off show the replay icons instead, whose tag makes the next toggle
      // restart from 0.
      override fun onEnded() {
        setYoutubeActive(false)
        presenter.exitFullscreen()
        if (App.preferences.isAutoPlay && playbackType == videoKind) {
          playFirstRelatedVideo()
        } else {
          showReplayIcons()
        }
      }

      // A BehindLiveWindowException only enables seeking on the helper. Any other error on a TV
      // channel reports currentTv as broken, unless the message contains "Unable to connect".
      // Errors with a null message are only logged.
      override fun onError(error: ExoPlaybackException?) {
        if (error != null && error.cause is BehindLiveWindowException) {
          videoPlayerHelper?.seekEnabled = true
        } else if (error != null && error.message != null && !error.message!!.contains("Unable to connect") && playbackType == tvKind) {
          App.getApi().reportBrokenLiveTv(currentTv)
        }
        Log.d(logTag, "onPlayerError() called with: error = [$error]")
      }
    })
  }

  /**
   * Plays the adapter's first item only when it exists and reports type 1. For any other first
   * row, such as an empty or still-loading list, nothing plays and no replay icon is shown.
   */
  private fun playFirstRelatedVideo() {
    val first = videoAdapter.getItemAt(0)
    if (first != null && first.getType() == 1) {
      playVideo(first.getModel())
    }
  }

  /**
   * Resets the panel for a video. It stops both players, hides both surfaces, shows the spinner,
   * clears extractor results and shows the video controls. It then records the video, maximizes
   * the panel and chooses a route: a non-empty link plays directly; otherwise the id goes to the
   * YouTube player (restricted mode) or to the extractor.
   */
  fun playVideo(video: VideoItem?) {
    releaseYoutubePlayer()

    findViewById<PlayerView>(R.id.exoplayer_view).visibility = View.GONE
    findViewById<FrameLayout>(R.id.container_youtube).visibility = View.GONE
    findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE

    relatedVideos.clear()

    videoPlayerHelper?.release()

    showPauseIcons()
    findViewById<RelativeLayout>(R.id.layout_auto_play).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.image_download).visibility = View.GONE
    findViewById<SwitchCompat>(R.id.switch_autoplay).isChecked = App.preferences.isAutoPlay

    // The tag stays empty until the asynchronous favourite lookup below succeeds. A failed lookup
    // leaves it empty.
    findViewById<ImageView>(R.id.image_favourite).tag = ""
    findViewById<ImageView>(R.id.player_backward).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.player_forward).visibility = View.VISIBLE

    currentVideo = video
    playbackType = videoKind
    binding.dragView.visibility = View.VISIBLE
    // Taken from preferences for every new video, which replaces any value set through
    // setVideoQuality.
    videoQuality = App.preferences.videoQuality

    if (binding.dragView.isClosed || binding.dragView.isMinimized) {
      binding.dragView.maximize()
    }
    binding.recyclerView.adapter = videoAdapter
    binding.imageDisbale.visibility = View.GONE
    binding.txtNewsTitle.text = video!!.title

    if (App.isLoggedIn()) {
      App.getApi().getFavouriteVideo(video, OnCompleteListener<DocumentSnapshot> { task ->
        if (task.isSuccessful) {
          val snapshot: DocumentSnapshot = task.result!!
          if (snapshot.toObject(VideoItem::class.java) != null) {
            findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_black_24dp)
            findViewById<ImageView>(R.id.image_favourite).tag = "fav"
          } else {
            findViewById<ImageView>(R.id.image_favourite).tag = "notFav"
            findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_border_black_24dp)
          }
        }
      })
    } else {
      findViewById<ImageView>(R.id.image_favourite).tag = "notLogin"
    }

    binding.textViewcount.visibility = View.VISIBLE
    var viewCount = AppUtils.formatViewCount(video.viewCount)
    // The formatted text is compared with the exact string "0 Views". A zero count hides the
    // counter; any other text is shown.
    if (viewCount == "0 Views") {
      binding.textViewcount.visibility = View.GONE
    } else {
      binding.textViewcount.visibility = View.VISIBLE
      binding.textViewcount.text = viewCount
    }

    binding.txtNewsDate.visibility = View.VISIBLE
    binding.txtNewsDate.text = AppUtils.formatDate(this, video.publishedAt)

    // An empty link means the item is played by its id, through the extractor or the YouTube
    // player. The video controls and seek bar are shown and the live label is hidden.
    if (TextUtils.isEmpty(video.link)) {
      findViewById<ImageView>(R.id.playImage).visibility = View.VISIBLE
      findViewById<ImageView>(R.id.play_button).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.player_seek_bar_controls).visibility = View.VISIBLE
      findViewById<TextView>(R.id.player_live_broadcast_text).visibility = View.GONE

      if (App.isAppRestricted()) {
        playYoutubeVideo(video.id)
      } else {
        findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE
        // The spinner is hidden once extraction finishes. Results are used only if the panel is
        // still open and currentVideo is still this very object, so a late answer for a video that
        // was replaced or closed is dropped. Any failure or an empty list falls back to the
        // YouTube player.
        urlHelper.extract(video.id, object : YoutubeExtractor.UrlCallback {
          override fun onExtracted(success: Boolean, qualityUrlMap: List<YoutubeExtractor.YtFile>) {
            findViewById<ProgressBar>(R.id.player_progress).visibility = View.GONE
            if (!binding.dragView.isClosed && currentVideo === video) {
              if (success && !qualityUrlMap.isEmpty()) {
                relatedVideos = qualityUrlMap.toMutableList()
                // The chosen variant comes from the preferences' closest-quality match over the
                // extracted list. That list is kept in relatedVideos for later use.
                val selected = App.preferences.findClosestQuality(qualityUrlMap)
                playVideoUrl(selected.url, video.userAgent, video.referer, false, video.title)
              } else {
                playYoutubeVideo(video.id)
              }
            }
          }
        })
      }
    } else {
      playVideoUrl(video.link, video.userAgent, video.referer, false, video.title)
    }
    // Runs straight away, before any extraction finishes, so the related list loads alongside the
    // player.
    refreshRelatedVideos()
  }

  /**
   * Only pauses the YouTube player; it is not released. Exceptions from the player are swallowed,
   * so callers can always use this as a first step.
   */
  private fun releaseYoutubePlayer() {
    try {
      if (youtubePlayer != null) {
        youtubePlayer!!.pause()
      }
    } catch (ignored: java.lang.Exception) {
    }

  }

  /**
   * Switches the panel to ExoPlayer. It hides the YouTube container, stores the URL, sets the
   * title and starts the helper with the current videoQuality. The download icon is shown only for
   * videos when not restricted. Every caller here passes false for preferHls.
   */
  fun playVideoUrl(url: String?, userAgent: String?, referer: String?, preferHls: Boolean, title: String) {
    youtubeFullscreen = false
    findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE

    if (!App.isAppRestricted() && playbackType == videoKind) {
      findViewById<ImageView>(R.id.image_download).visibility = View.VISIBLE
    }
    currentUrl = url
    findViewById<TextView>(R.id.player_title).text = title
    youtubeActive = false
    findViewById<FrameLayout>(R.id.container_youtube).visibility = View.GONE
    findViewById<PlayerView>(R.id.exoplayer_view).visibility = View.VISIBLE
    findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE
    videoPlayerHelper?.play(url, videoQuality, !preferHls, referer, userAgent)
  }


  /**
   * Resets the panel for a live channel. There are no seek buttons, autoplay row or download icon,
   * and the live label is shown. The channel list is subscribed to the channel's category once
   * playback has been chosen.
   */
  fun playTvChannel(channel: Channel) {
    videoPlayerHelper?.release()
    releaseYoutubePlayer()
    relatedVideos.clear()

    findViewById<PlayerView>(R.id.exoplayer_view).visibility = View.GONE
    findViewById<FrameLayout>(R.id.container_youtube).visibility = View.GONE
    findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.player_backward).visibility = View.GONE
    findViewById<ImageView>(R.id.player_forward).visibility = View.GONE
    findViewById<RelativeLayout>(R.id.layout_auto_play).visibility = View.GONE
    findViewById<ImageView>(R.id.image_download).visibility = View.GONE
    findViewById<ImageView>(R.id.image_favourite).tag = ""
    // dismissPlayer reads this counter. Once it reaches 3 for a user without full access, an
    // interstitial is shown and the counter goes back to 0.
    App.launchCount++
    currentTv = channel
    playbackType = tvKind
    binding.dragView.visibility = View.VISIBLE
    videoQuality = App.preferences.videoQuality
    if (binding.dragView.isClosed || binding.dragView.isMinimized) {
      binding.dragView.maximize()
    }
    binding.recyclerView.adapter = tvAdapter

    findViewById<ImageView>(R.id.playImage).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.play_button).visibility = View.GONE
    showPauseIcons()
    findViewById<LinearLayout>(R.id.player_seek_bar_controls).visibility = View.GONE
    findViewById<TextView>(R.id.player_live_broadcast_text).visibility = View.VISIBLE

    binding.txtNewsTitle.text = channel.name
    binding.textViewcount.visibility = View.GONE
    binding.txtNewsDate.visibility = View.GONE

    // Premium users get a button that asks before disabling this channel. The listener captures
    // this channel and is set again on every call, and playVideo hides the button.
    if (App.isPremium) {
      binding.imageDisbale.visibility = View.VISIBLE
      binding.imageDisbale.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          AlertDialog.Builder(this@HomeActivity)
              .setTitle("Are you sure to disable this TV channel")
              .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                  App.getApi().disableLiveTv(channel)
                }
              })
              .setNegativeButton("No", DismissDialogListener)
              .show()
        }
      })
    }

    if (App.isLoggedIn()) {
      App.getApi().getFavouriteLiveTv(channel, OnCompleteListener<DocumentSnapshot> { task ->
        if (task.isSuccessful) {
          val snapshot: DocumentSnapshot = task.result!!
          if (snapshot.toObject(Channel::class.java) != null) {
            findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_black_24dp)
            findViewById<ImageView>(R.id.image_favourite).tag = "fav"
          } else {
            findViewById<ImageView>(R.id.image_favourite).tag = "notFav"
            findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_border_black_24dp)
          }
        }
      })
    } else {
      findViewById<ImageView>(R.id.image_favourite).tag = "notLogin"
    }

    // YouTube channels pass their link to playYoutubeVideo, which accepts either a bare id or a link with
    // a v parameter.
    if (channel.isIsYoutube()) {
      // The YouTube player is used when the channel is marked as a YouTube channel; otherwise the
      // link goes to ExoPlayer with the channel's user agent and referer.
      playYoutubeVideo(channel.getLink())
    } else {
      playVideoUrl(channel.getLink(), channel.getUserAgent(), channel.getReferer(), false, channel.getName())
    }
    // Must run after currentTv is set, because the subscription reads its categoryId.
    subscribeToTvUpdates()
  }


  /**
   * Shows the YouTube container and releases ExoPlayer. An http link is reduced to its v query
   * parameter, so a link whose query holds v=abc loads abc, and a link without v gives a null id.
   * Loading happens only when the player exists and is ready. If loading throws, the fragment is
   * rebuilt but this video is not loaded again.
   */
  private fun playYoutubeVideo(youtubeId: String) {
    findViewById<ProgressBar>(R.id.player_progress).visibility = View.GONE
    findViewById<FrameLayout>(R.id.container_youtube).visibility = View.VISIBLE
    findViewById<PlayerView>(R.id.exoplayer_view).visibility = View.GONE
    videoPlayerHelper?.release()

    binding.dragView.visibility = View.VISIBLE

    if (binding.dragView.isClosed || binding.dragView.isMinimized) {
      binding.dragView.maximize()
    }
    var videoId: String? = youtubeId
    if (youtubeId.startsWith("http")) {
      // take the video id from the "v" query parameter
      val uri: Uri = Uri.parse(youtubeId)
      videoId = uri.getQueryParameter("v")
    }
    if (youtubePlayer != null && youtubeReady) {
      try {
        youtubePlayer!!.loadVideo(videoId)
      } catch (e: java.lang.Exception) {
        setupYoutubePlayer()
      }
    }
  }

  /**
   * Clears the list and shows a loading row. If App.contentManager is null, it registers a config
   * listener and starts loadConfig, and fetches once the config arrives. If the config is
   * unavailable, it shows a toast and finishes the activity.
   */
  private fun refreshRelatedVideos() {
    videoAdapter.clearItems()
    videoAdapter.addLoadingItem()

    if (App.contentManager == null) {
      AppContentProvider.setConfigListener(object : AppContentProvider.ConfigListener {
        override fun onConfigLoaded(appConfigModel: AppConfig) {
          fetchRelatedVideos()
        }

        override fun onConfigUnavailable() {
          Toast.makeText(this@HomeActivity, "Please Restart App.", Toast.LENGTH_SHORT).show()
          finish()
        }
      })
      AppContentProvider.loadConfig()
    } else {
      fetchRelatedVideos()
    }
  }

  /**
   * Requests videos related to currentVideo, sending its id and the config's session key. The
   * callback reads currentVideo when the response arrives. Failed, unsuccessful or empty responses
   * only remove the loading row, leaving the list empty because it was cleared earlier.
   */
  private fun fetchRelatedVideos() {
    App.contentManager!!.getVideoService()!!.getRelatedVideos(HashMap<String, String>().apply {
      put("video_id", currentVideo!!.id)
      val config: AppConfig = AppContentProvider.getConfig()
      put("sessionKey", config.getSessionKey())
    }).enqueue(object : Callback<SearchResponse> {
      override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
        videoAdapter.removeLoadingItem()
        if (response.isSuccessful) {
          val searchResponse: SearchResponse = response.body()!!

          val items: List<Item> = searchResponse.getItems()
          val videos: MutableList<VideoItem?> = arrayListOf()
          if (items.size > 0) {
            val size: Int = items.size
            for (i in 0 until size) {
              // The standard thumbnail becomes the large image and the default thumbnail the small
              // one. A missing thumbnail becomes an empty string.
              val standardThumbnail = items.get(i).getSnippet().getThumbnails().getStandard()
              val large: String = standardThumbnail?.getUrl() ?: ""
              val defaultThumbnail = items.get(i).getSnippet().getThumbnails().getDefault()
              val small: String = defaultThumbnail?.getUrl() ?: ""
              val videoId: String = items.get(i).getVideoRelatedId().videoId
              val title: String = items.get(i).getSnippet().title
              val publishedAt: String = items.get(i).getSnippet().publishedAt
              val playing: VideoItem = currentVideo!!
              // Related items take the id, title, date and channel from the response and the
              // category from the video now playing; the remaining fields get fixed placeholder
              // values.
              val related: VideoItem = VideoItem(
                  videoId,
                  title,
                  large,
                  small,
                  publishedAt,
                  playing.categoryId,
                  "0",
                  null,
                  "",
                  null,
                  "", items.get(i).getSnippet().getChannelId()
              )
              videos.add(related)
            }
            videoAdapter.setItems(videos)
          }
        }
      }

      override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
        videoAdapter.removeLoadingItem()
      }
    })
  }

  /**
   * The single live Firestore registration for the channel list. It is replaced on each
   * subscription, removed before a deep-linked channel plays, and removed in onDestroy.
   */
  private var firestoreListener: ListenerRegistration? = null

  /**
   * Removes any earlier registration so only one subscription stays live, then shows a loading
   * row. The callback can fire many times with deltas: added channels (minus the one playing,
   * matched by equals) are appended, updated ones replaced and removed ones dropped. Favourite
   * flags come from membership in LiveTvFragment.allChannels.
   */
  private fun subscribeToTvUpdates() {
    firestoreListener?.remove()
    tvAdapter.clearItems()
    tvAdapter.addLoadingItem()
    firestoreListener = App.getApi().getLiveTvByCategory(object : ApiCallback<Channel>(Channel::class.java) {
      override fun onResponse(remoteResult: ApiResponse<Channel>) {
        tvAdapter.removeLoadingItem()
        val added: MutableList<Channel>? = remoteResult.added
        val updated: MutableList<Channel>? = remoteResult.updated
        val removed: MutableList<Channel>? = remoteResult.removed
        if (added != null && added.size > 0) {
          added.remove(currentTv)
          tvAdapter.addAll(added)
          val size: Int = added.size
          for (i in 0 until size) {
            added.get(i).setFavourite(LiveTvFragment.allChannels.contains(added.get(i)))
          }
        }
        if (updated != null && updated.size > 0) {
          tvAdapter.replaceItems(updated)
          val size: Int = updated.size
          for (i in 0 until size) {
            updated.get(i).setFavourite(LiveTvFragment.allChannels.contains(updated.get(i)))
          }
        }
        if (removed != null && removed.size > 0) {
          tvAdapter.removeItems(removed)
        }
      }
    }, currentTv!!.categoryId)
  }


  /**
   * Does nothing until the helper has a player. A "replay" tag restarts from position 0. Otherwise
   * the toggle pauses when the helper is set to play when ready and resumes when it is not.
   */
  private fun handlePlayToggle() {
    if (videoPlayerHelper?.viewPlayer != null) {
      val playButton: ImageView = findViewById<ImageView>(R.id.play_button)
      if ("replay" == playButton.tag) {
        videoPlayerHelper?.viewPlayer?.seekTo(0)
        videoPlayerHelper?.startPlayback()
        showPauseIcons()
      } else if (videoPlayerHelper != null && videoPlayerHelper!!.isPlayWhenReady()) {
        pauseVideo()
      } else {
        resumePlayback()
      }
    }
  }

  /**
   * onStop pauses and onStart calls this, so playback continues when the activity comes back to
   * the foreground, even if the user had paused it before.
   */
  fun resumePlayback() {
    videoPlayerHelper?.startPlayback()
    showPauseIcons()
  }

  private fun pauseVideo() {
    videoPlayerHelper?.pausePlayer()
    showPlayIcons()
  }

  /**
   * The pause and play icon sets clear both tags, so only showReplayIcons leaves the "replay" tag
   * that handlePlayToggle checks.
   */
  private fun showPauseIcons() {
    findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_pause_white_24dp)
    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_pause_white_24dp)
    findViewById<ImageView>(R.id.playImage).tag = null
    findViewById<ImageView>(R.id.play_button).tag = null
  }

  private fun showPlayIcons() {
    findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_play_arrow_white_40dp)
    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_play_white_24dp)
    findViewById<ImageView>(R.id.playImage).tag = null
    findViewById<ImageView>(R.id.play_button).tag = null
  }

  private fun showReplayIcons() {
    findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_replay_white_24dp)
    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_replay_white_24dp)
    findViewById<ImageView>(R.id.playImage).tag = "replay"
    findViewById<ImageView>(R.id.play_button).tag = "replay"
  }

  /**
   * A maximized panel is only hidden. A minimized one is closed to the left, which also fires the
   * drag listener's release, and then hidden. The helper is always released. Example: launchCount
   * 3 for a user without full access shows an interstitial and resets the count to 0.
   */
  private fun dismissPlayer() {
    if (binding.dragView.visibility == View.VISIBLE) {
      if (binding.dragView.isMaximized) {
        binding.dragView.visibility = View.GONE
      } else if (binding.dragView.isMinimized) {
        binding.dragView.closeToLeft()
        binding.dragView.visibility = View.GONE
      }
    }
    videoPlayerHelper?.release()
    if (App.launchCount >= 3 && App.hasFullAccess().not()) {
      InterstitialAdHelper.showAd(this)
      App.launchCount = 0
    }
  }

  /**
   * Each tab dismisses the player unless it is minimized, so a minimized player keeps running over
   * the new tab. The fragment instances created in onCreate are reused.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.navigation_favourite -> {
        if (binding.dragView.isMinimized.not()) {
          dismissPlayer()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, mainFavoriteFragment).commit()
        return true
      }
      R.id.navigation_live -> {
        if (binding.dragView.isMinimized.not()) {
          dismissPlayer()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, liveTVFragment).commit()
        return true
      }
      R.id.navigation_news -> {
        if (binding.dragView.isMinimized.not()) {
          dismissPlayer()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, newsFragment).commit()
        return true
      }
      R.id.navigation_radio -> {
        if (binding.dragView.isMinimized.not()) {
          dismissPlayer()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, liveRadioFragment).commit()
        return true
      }
      R.id.navigation_videos -> {
        if (binding.dragView.isMinimized.not()) {
          dismissPlayer()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, videoFragment).commit()
        return true
      }
      else -> return false
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a failed result for the YouTube request code with data shows the player's error, either
    // as a recoverable dialog or as a toast.
    if (requestCode == youtubeErrorCode && resultCode != Activity.RESULT_OK && data != null) {
      val error = com.google.android.youtube.player.YouTubeStandalonePlayer.getReturnedInitializationResult(data)
      if (error.isUserRecoverableError()) {
        error.getErrorDialog(this, 0).show()
      } else {
        val errorMessage = String.format("Error in Player! (%s)", error.toString())
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
      }
    }
    // Only an OK result for request 345 reloads the user and refreshes favourite state. Without a
    // signed-in account, every other result, including the YouTube error above, triggers an
    // anonymous sign-in.
    if (resultCode == Activity.RESULT_OK && requestCode == AppUtils.REQUEST_SIGN_IN) {
      App.getApi().loadUser(null)
      if (App.isLoggedIn()) {
        if (liveRadioFragment.isAdded()) {
          liveRadioFragment.checkFavourite()
        }
        if (mainFavoriteFragment.isAdded()) {
          mainFavoriteFragment.setupTabs()
        }
        // The visibility of the autoplay row tells which kind of item is loaded: playVideo shows
        // it and playTvChannel hides it. The favourite icon is re-checked for that item.
        if (currentVideo != null && findViewById<RelativeLayout>(R.id.layout_auto_play).visibility == View.VISIBLE) {
          App.getApi().getFavouriteVideo(currentVideo!!, OnCompleteListener<DocumentSnapshot> { task ->
            if (task.isSuccessful) {
              val snapshot: DocumentSnapshot = task.result!!
              if (snapshot.toObject(VideoItem::class.java) != null) {
                findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_black_24dp)
                findViewById<ImageView>(R.id.image_favourite).tag = "fav"
              } else {
                findViewById<ImageView>(R.id.image_favourite).tag = "notFav"
                findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_border_black_24dp)
              }
            }
          })
        }
        if (currentTv != null && findViewById<RelativeLayout>(R.id.layout_auto_play).visibility == View.GONE) {
          App.getApi().getFavouriteLiveTv(currentTv!!, OnCompleteListener<DocumentSnapshot> { task ->
            if (task.isSuccessful) {
              val snapshot: DocumentSnapshot = task.result!!
              if (snapshot.toObject(Channel::class.java) != null) {
                findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_black_24dp)
                findViewById<ImageView>(R.id.image_favourite).tag = "fav"
              } else {
                findViewById<ImageView>(R.id.image_favourite).tag = "notFav"
                findViewById<ImageView>(R.id.image_favourite).setImageResource(R.drawable.ic_favorite_border_black_24dp)
              }
            }
          })
        }
      }
    } else if (!App.isLoggedIn()) {
      FirebaseAuth.getInstance().signInAnonymously()
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Back presses are handled in this order. First YouTube fullscreen is left, then player
   * fullscreen; one press can do both. Only if neither applied does the panel move: maximized to
   * minimized, minimized to closed, any other visible state to hidden. With no panel, the default
   * back runs.
   */
  override fun onBackPressed() {
    var skip = true
    try {
      if (youtubePlayer != null && youtubeFullscreen) {
        skip = false
        youtubePlayer!!.setFullscreen(false)
      }
    } catch (e: java.lang.Exception) {
      Log.d(logTag, "onBackPressed: " + e.localizedMessage)
    }

    if (isFullScreen) {
      isFullScreen = false
      presenter.exitFullscreen()
      skip = false
    }

    if (skip) {
      if (binding.dragView.visibility == View.VISIBLE) {
        if (binding.dragView.isMaximized) {
          binding.dragView.minimize()
        } else if (binding.dragView.isMinimized) {
          binding.dragView.closeToLeft()
        } else {
          binding.dragView.visibility = View.GONE
        }
      } else super.onBackPressed()
    }
  }

  override fun onResume() {
    super.onResume()
    // Auto-rotation is enabled only while the activity is resumed; onPause disables it.
    presenter.enableAutoRotate()
  }

  override fun onStart() {
    super.onStart()
    resumePlayback()
    // Deep links are handled only when the intent's data authority matches the share host. The
    // Branch session then decides which kind of item the link holds.
    if (intent.data != null && intent.data?.authority != null && intent.data?.authority == "share.example") {
      val branch = Branch.getInstance(this.applicationContext)
      branch.initSession(Branch.BranchReferralInitListener { referringParams, error ->
        if (error == null) {
          if (BranchLinkHelper.isRadio(referringParams)) {
            val station = BranchLinkHelper.parseRadio(referringParams)
            station.setStatus("PlaybackStatus_PLAYING")
            // commitAllowingStateLoss does not throw if the activity state was already saved
            // before the callback arrives.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, LiveRadioFragment.newInstance(station)).commitAllowingStateLoss()
          } else if (BranchLinkHelper.isNews(referringParams)) {
            val news = BranchLinkHelper.parseNews(referringParams)
            val intent: Intent = NewsDetailActivity.createIntent(this, news, false)
            startActivity(intent)
          } else if (BranchLinkHelper.isTv(referringParams)) {
            // Removed here, then playTvChannel subscribes again for the linked channel's category.
            firestoreListener?.remove()
            playTvChannel(BranchLinkHelper.parseTv(referringParams))
          } else if (BranchLinkHelper.isVideo(referringParams)) {
            playVideo(BranchLinkHelper.parseVideo(referringParams))
          } else if (BranchLinkHelper.isInvite(referringParams)) {
            try {
              val userId: String = referringParams.getString("userId")
              val devId: String = referringParams.getString("deviceId")
              // A referral is tracked only when the device id in the link differs from this
              // device, so opening one's own invite counts nothing. A missing key throws
              // JSONException, which is ignored.
              if (devId != App.getAndroidId()) {
                App.getApi().trackReferral(userId, App.getAndroidId())
              }
            } catch (ignored: JSONException) {

            }
          }
        } else {
          Log.i("MyApp", error.message)
        }
      }, intent.data, this)
    }
  }

  override fun onPause() {
    super.onPause()
    presenter.disableAutoRotate()
  }

  override fun onStop() {
    super.onStop()
    // Pausing also switches the icons to play. onStart resumes playback through resumePlayback.
    pauseVideo()
  }

  override fun onDestroy() {
    // Unbinds the radio service before super. It also removes the Firestore registration and, if a
    // manager is still held, the install listener.
    radioManager.unbindService()
    super.onDestroy()
    firestoreListener?.remove()
    appUpdateManager?.unregisterListener(installStateListener)
  }

  /**
   * Returns false, so the touched view still handles the event itself. Any action other than UP
   * turns off touch on the drag panel and stops parents from intercepting; UP turns touch back on.
   */
  private fun handleDragTouch(view: View, event: MotionEvent): Boolean {
    if (event.action != MotionEvent.ACTION_UP) {
      //make draggable view not intercept touch events
      view.parent.requestDisallowInterceptTouchEvent(true)
      Log.d(logTag, "actionDown = [$event]")
      binding.dragView.setTouchEnabled(false)
    } else {
      Log.d(logTag, "actionUp = [$event]")
      binding.dragView.setTouchEnabled(true)
    }
    return false
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    // The presenter gets the first chance at the result; super runs only when the presenter
    // reports it did not handle it.
    val handled = presenter.onPermissionResult(requestCode, permissions, grantResults)
    if (!handled) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * The check runs asynchronously. When a flexible update is allowed, the flow starts and the
   * install listener is registered, after an unregister so it is never registered twice. In any
   * other case the manager is dropped, and later ?. calls do nothing.
   */
  private fun setupAppUpdate() {
    appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this)

    val appUpdateInfoTask: com.google.android.play.core.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo>? = appUpdateManager?.getAppUpdateInfo()

    appUpdateInfoTask?.addOnSuccessListener(object : com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
      override fun onSuccess(appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo) {

        // 2: update available, 0: flexible update type
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
          appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, 0, this@HomeActivity, updateRequestCode)
          appUpdateManager?.unregisterListener(installStateListener)
          appUpdateManager?.registerListener(installStateListener)
        } else {
          appUpdateManager = null
        }
      }
    })
  }

  /**
   * Indefinite, so it stays until RESTART is tapped. completeUpdate then installs the downloaded
   * update.
   */
  private fun showUpdateSnackbar() {
    Snackbar.make(findViewById<RelativeLayout>(R.id.root),
        "An update has just been downloaded.",
        Snackbar.LENGTH_INDEFINITE)
        .setAction("RESTART") { v -> appUpdateManager?.completeUpdate() }
        .show()
  }

  companion object {
    /**
     * Request code checked in onActivityResult for YouTube player errors.
     */
    private var youtubeErrorCode = 1
    private const val liveSourceCode = 2
    private const val videoSourceCode = 1

    private const val VIDEO_TIME_KEY = "video_time"
    /**
     * Compared against playbackType. Only their being distinct from each other and from 0 matters
     * in this class.
     */
    var videoKind = 324
    var tvKind = 3124
    private var sessionFlag: Boolean? = false
  }
}
