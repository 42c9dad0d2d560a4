/*
 * Searches videos from a typed query, a picked suggestion, a voice result or an incoming intent,
 * lists the results page by page, and plays a chosen video in a draggable panel with a related
 * list under it. Searching runs searchVideos then searchYoutube; both wait for
 * App.contentManager's config, append to videoAdapter, and share pageToken and searching with the
 * scroll listener that requests later pages. playVideo records currentVideo and then either sends
 * a link straight to playUrl (ExoPlayer through playerHelper), extracts stream URLs and plays the
 * closest quality, or falls back to the embedded YouTube fragment; it then loads related videos
 * keyed on currentVideo. Player controls are looked up through the overridden findViewById because
 * the player view moves into playerFullScreenDialog in fullscreen. View tags carry state between
 * handlers: play_button holds "replay" or null, and imageFavourite holds "fav", "notFav" or
 * "notLogin".
 */
package com.fleeksoft.app.trendpk.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fleeksoft.app.trendpk.App
import com.fleeksoft.app.trendpk.R
import com.fleeksoft.app.trendpk.adapter.VideoAdapter
import com.fleeksoft.app.trendpk.databinding.VideoListBaseBinding
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper
import com.fleeksoft.app.trendpk.helper.DownloadHelper
import com.fleeksoft.app.trendpk.helper.LoadingDialog
import com.fleeksoft.app.trendpk.helper.VideoPlayerHelper
import com.fleeksoft.app.trendpk.helper.YoutubeExtractor
import com.fleeksoft.app.trendpk.helper.YoutubeExtractor.YtFile
import com.fleeksoft.app.trendpk.model.AppConfig
import com.fleeksoft.app.trendpk.model.VideoItem
import com.fleeksoft.app.trendpk.model.response.SearchResponse
import com.fleeksoft.app.trendpk.provider.AppContentProvider
import com.fleeksoft.app.trendpk.core.AppUtils
import com.fleeksoft.app.trendpk.view.MaterialSearchView
import com.github.pedrovgs.DraggableListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.material.snackbar.Snackbar
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.firebase.auth.FirebaseAuth
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts two players, ExoPlayer through playerHelper and the YouTube fragment, and switches between
 * them per video; it implements OnInitializedListener so that youtubeFragment.initialize reports
 * back to onInitializationSuccess here.
 */
class SearchActivity : BaseActivity(), YouTubePlayer.OnInitializedListener {
    lateinit var binding: VideoListBaseBinding
    /**
     * Set true by searchVideos and reset by either searchYoutube callback; the scroll listener
     * checks it so that at most one page request is in flight from scrolling.
     */
    private var searching: Boolean = false
    /**
     * Next-page token from the last non-empty search response; a fresh search resets it to null,
     * and the scroll listener pages only while it is non-empty.
     */
    var pageToken: String? = null
    /**
     * Query reused when the scroll listener loads further pages; it is set from the intent extra,
     * a suggestion click, a submitted query or a voice result.
     */
    var searchQuery: String? = null

    /**
     * Copy of the embedded player's fullscreen state, written only through setYoutubeFullscreen.
     */
    private var youtubeFullscreen: Boolean = false
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var relatedAdapter: VideoAdapter
    /**
     * The item last passed to playVideo; report, share, download, favourite and related-video code
     * read it, several with !!, so those paths need playVideo to have run first.
     */
    private var currentVideo: VideoItem? = null
    private lateinit var loadingHelper: LoadingDialog
    /**
     * Assigned near the end of setupViews, after earlier findViewById calls there, which is why
     * the findViewById override checks isInitialized before using it.
     */
    private lateinit var playerFullScreenDialog: Dialog

    /**
     * True between enterFullScreen and exitFullScreen, the span in which exoplayerView sits inside
     * playerFullScreenDialog instead of mainMediaFrame.
     */
    var fullScreen = false

    /** In fullscreen the player and its controls sit in playerFullScreenDialog, and are found there. */
    override fun <T : View?> findViewById(id: Int): T =
        super.findViewById<T>(id) ?: (if (::playerFullScreenDialog.isInitialized) playerFullScreenDialog.findViewById<T>(id) else null) as T

    /**
     * Turns a video id into a list of playable streams for playVideo's non-link path; created in
     * onCreate.
     */
    private lateinit var videoExtractor: YoutubeExtractor

    /**
     * Streams for the current video; playVideo resets it to empty and a successful extraction
     * fills it, and showQualityDialog returns at once while it is empty.
     */
    var qualities: List<YtFile> = ArrayList()
    private lateinit var suggestionAdapter: ArrayAdapter<String>
    private lateinit var youtubeFragment: YouTubePlayerSupportFragment
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Set once the YouTube player has initialized; playYoutubeVideo calls loadVideo only after
     * this, so a request made earlier loads nothing.
     */
    private var playerReady: Boolean = false
    private var videoStarted: Boolean = false
    /**
     * Last submitted query; opening the search menu item puts it back into the search view.
     */
    private var lastQuery: String? = null
    /**
     * URL last handed to playUrl; downloadVideo uses it as the download source.
     */
    private  var videoUrl: String? = null
    private lateinit var downloadHelper: DownloadHelper
    private var playerHelper: VideoPlayerHelper? = null

    /**
     * Quality passed to playerHelper.play; it is 360 until playVideo reads the saved preference,
     * and setQuality overwrites it from the quality dialog.
     */
    private var preferredQuality: Int = 360

    /**
     * Builds the helpers, the lists and the views before any search, because searchVideos adds
     * items to videoAdapter, which setupLists creates; playerHelper is built last, and code that
     * reaches it uses ?. in case it is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        loadingHelper = LoadingDialog(this)
        downloadHelper = DownloadHelper(this)
        videoExtractor = YoutubeExtractor(this)
        setupToolbar(binding.toolbar, "Search Videos")
        // createIntent stores the query under EXTRA_TEXT; when it is present the activity opens
        // with a fresh search for it, otherwise the list stays empty until the user searches.
        searchQuery = intent.getStringExtra(Intent.EXTRA_TEXT)

        setupLists()
        setupViews()
        App.loadSections()
        if (!TextUtils.isEmpty(searchQuery)) searchVideos(searchQuery, true)

        binding.imageFavourite.setOnClickListener { view -> favClickHandler(view) }


        // The listener below drives the UI from player events: spinner visibility, leaving
        // fullscreen at the end, and autoplay or the replay icon.
        playerHelper = VideoPlayerHelper(lifecycle, binding.exoplayerView, object : VideoPlayerHelper.PlayerListener {
            override fun onReady() {
            }

            // At the end of a video the panel leaves fullscreen first, then either plays the first
            // related item when autoplay is on or shows the replay icon, whose tag togglePlayback
            // reads.
            override fun onEnded() {
                videoStarted = false
                exitFullScreen()
                if (App.preferences.isAutoPlay()) {
                    playFirstRelated()
                } else {
                    showReplayIcon()
                }
            }

            override fun onError(error: ExoPlaybackException?) {
                if (error?.cause is BehindLiveWindowException) {
                    playerHelper?.seekEnabled = true
                } else if (error?.message?.contains("Unable to connect") == true) {
                }

                Log.d("SearchActivity", "onPlayerError() called with: error = [$error]")
            }

            // Spinner visibility follows playback: shown while buffering and hidden once playing;
            // the lookup goes through the findViewById override, which also searches the
            // fullscreen dialog.
            override fun onBuffering() {
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }

            override fun onPlaying() {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }

        })
    }

    /**
     * Wires the autoplay switch, the YouTube fragment, the ad, share and download, the drag panel,
     * every player control, and last the fullscreen dialog.
     */
    private fun setupViews() {
        // The switch writes the preference directly; playVideo sets the switch back from the
        // preference for each new video.
        binding.switchAutoplay.setOnCheckedChangeListener { _, isChecked -> App.preferences.setAutoPlay(isChecked) }
        binding.switchAutoplay.isChecked = App.preferences.isAutoPlay()

        youtubeFragment = YouTubePlayerSupportFragment()
        val key = AppContentProvider.getConfig().youtubeKey
        // With an empty key the fragment is initialized from a config listener instead; the
        // listener clears itself on its first load so it initializes once, and if config is
        // unavailable the player stays uninitialized and a snackbar stays up.
        if (TextUtils.isEmpty(key)) {
            AppContentProvider.setConfigListener(object : AppContentProvider.ConfigListener {
                override fun onConfigLoaded(configModel: AppConfig) {
                    AppContentProvider.setConfigListener(null)
                    val key = AppContentProvider.getConfig().youtubeKey
                    youtubeFragment.initialize(key, this@SearchActivity)
                }

                override fun onConfigUnavailable() {
                    Snackbar.make(findViewById<View>(R.id.root), "Error connecting server. Please Check Your Internet Connection And Try Again", Snackbar.LENGTH_INDEFINITE).show()
                }
            })
        } else {
            youtubeFragment.initialize(key, this)
        }

        // The fragment is attached to container_youtube only when the cast succeeds; otherwise the
        // container stays empty.
        val fragment = youtubeFragment as? Fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.container_youtube, fragment).commit()
        }

        // Accounts with full access get the ad view hidden; all others load a default ad request.
        if (App.hasFullAccess()) {
            binding.adView.visibility = View.GONE
        } else {
            binding.adView.loadAd(AdRequest.Builder().build())
        }
        binding.layoutShare.setOnClickListener { view -> onClickShare(view) }

        binding.layoutDownload.setOnClickListener { downloadVideo() }

        // Restricted builds hide the download row; playUrl applies the same rule again each time
        // it shows the row.
        if (App.isAppRestricted()) {
            binding.layoutDownload.visibility = View.GONE
        }


        // Dragging starts disabled because the panel opens maximized; the listener enables it only
        // while minimized, so the panel can be swiped away only from its minimized state.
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

            // Closing to either side stops both players and hides the panel; playVideo makes it
            // visible and maximizes it again.
            override fun onClosedToLeft() {
                playerHelper!!.release()
                binding.dragView.visibility = View.GONE
                youTubePlayer?.pause()
            }

            override fun onClosedToRight() {
                playerHelper!!.release()
                binding.dragView.visibility = View.GONE
                youTubePlayer?.pause()
            }
        })

        //controls
        findViewById<ImageView>(R.id.player_forward).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                playerHelper?.seekForward()
            }

        })

        findViewById<ImageView>(R.id.player_backward).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                playerHelper?.seekBackward()
            }

        })

        // play_button and playImage both route to togglePlayback, and the show*Icon methods update
        // both so they stay in step.
        findViewById<ImageView>(R.id.play_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                togglePlayback()
            }

        })

        findViewById<ImageView>(R.id.playImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                togglePlayback()
            }
        })

        findViewById<ImageView>(R.id.image_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showQualityDialog()
            }
        })

        findViewById<ImageView>(R.id.player_image_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showReportDialog()
            }
        })

        // Toggles on fullScreen; entering always passes 0, so enterFullScreen requests plain
        // landscape.
        findViewById<ImageView>(R.id.player_fullscreen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!fullScreen) {
                    enterFullScreen(0)
                } else {
                    exitFullScreen()
                }
            }
        })

        // The back control first leaves fullscreen; only outside fullscreen does it minimize the
        // drag panel.
        findViewById<ImageView>(R.id.player_back_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (fullScreen) {
                    exitFullScreen()
                } else {
                    binding.dragView.minimize()
                }
            }

        })

        findViewById<ImageView>(R.id.player_mute_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Runs only when playerHelper exists; the icon is chosen from isSilent after the
                // toggle, so it always shows the new state.
                playerHelper?.run {
                    toggleMute()
                    (view as ImageView).setImageResource(if (isSilent()) R.drawable.ic_volume_off_white_24dp else R.drawable.ic_volume_up_white_24dp)
                }

            }
        })


        //Full Screen Mode Stuffs here
        try {
            // Back inside the dialog moves the player out of it through exitFullScreen before the
            // dialog's own back handling, so the player view returns to the activity layout.
            playerFullScreenDialog = object : Dialog(this, R.style.full_screen_dialog) {
                override fun onBackPressed() {
                    if (fullScreen) {
                        exitFullScreen()
                        fullScreen = false
                    }
                    super.onBackPressed()
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * An empty related list or a null first item does nothing, and so does a first item whose type
     * is not 1.
     */
    private fun playFirstRelated() {
        val item = relatedAdapter.getItemAt(0)
        if (item != null && item.type == 1) {
            playVideo(item.model)
        }
    }

    /**
     * The two arrays are parallel: the tapped index picks the label shown and the code sent with
     * reportVideoIssue, so both must keep the same length and order.
     */
    private fun showReportDialog() {
        val reportOptions =
                arrayOf("Slow Link", "Link Not Working", "Incorrect Link", "Inappropriate Content")
        val reportType = arrayOf("SlowLink", "LinkNotWorking", "IncorrectLink",
                "InappropriateContent")

        AlertDialog.Builder(this).setTitle("Report Video")
                .setItems(reportOptions, DialogInterface.OnClickListener { dialog, which ->
                    App.getApi().reportVideoIssue(currentVideo, reportType[which])
                    Toast.makeText(this, "Video Reported!", Toast.LENGTH_SHORT).show()
                }).show()
    }

    /**
     * Labels are each stream's itag with "p" appended, e.g. itag 22 shows as "22p", and the entry
     * chosen by findClosestQuality is preselected.
     */
    private fun showQualityDialog() {
        if (qualities.size < 1) {
            return
        }
        var closestQuality: YtFile = App.preferences.findClosestQuality(qualities)
        val qualityNames = Array(qualities.size) { "" };
        for (i in qualities.indices) {
            qualityNames[i] = qualities[i].itag.toString() + "p"
        }

        AlertDialog.Builder(this).setTitle("Select Video Quality")
                .setSingleChoiceItems(qualityNames, qualities.indexOf(closestQuality), DialogInterface.OnClickListener { dialog, which ->
                    setQuality(qualities[which].itag)
                    App.preferences.setVideoQuality(qualities[which].itag)
                    // With only one stream the choice is stored without restarting playback.
                    if (qualities.size > 1) {
                        // playUrl inverts autoPlay before handing it to playerHelper.play, so this
                        // restart passes false where the first play of a video passes true.
                        playUrl(qualities[which].url, currentVideo!!.userAgent, currentVideo!!.referer, true, currentVideo!!.title)
                    }
                    dialog.dismiss()
                })
                .show()

    }

    /**
     * Sets up the search suggestions, the paged result list and the related list; each list's
     * click plays the clicked item through playVideo.
     */
    private fun setupLists() {
        suggestionAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        binding.searchView.setAdapter(suggestionAdapter)
        // A picked suggestion acts like a submitted query: it becomes searchQuery and lastQuery,
        // starts a fresh search and titles the toolbar.
        binding.searchView.setOnItemClickListener { parent, view, position, id ->
            val item = suggestionAdapter.getItem(position)
            if (!TextUtils.isEmpty(item)) {
                searchQuery = item
                lastQuery = item
                searchVideos(item, true)
                binding.toolbar.setTitle(item)
            }
            binding.searchView.closeSearch()
        }
        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.QueryListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (!TextUtils.isEmpty(query)) {
                    searchQuery = query
                    lastQuery = query
                    binding.toolbar.setTitle(query)
                    searchVideos(query, true)
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // Each non-empty change fetches remote suggestions, which replace the adapter's
                // contents; clearing the text empties the list.
                if (!TextUtils.isEmpty(newText)) {
                    fetchSuggestions(newText)
                } else {
                    suggestionAdapter.clear()
                }
                return false
            }
        })
        // The suggestion list starts with the titles in App.sections and is then hidden until the
        // user types.
        binding.searchView.setVoiceSearch(true)
        binding.searchView.showSuggestions()
        suggestionAdapter.clear()
        suggestionAdapter.addAll(App.sections.map { t -> t.title })
        binding.searchView.dismissSuggestions()

        videoAdapter = VideoAdapter(this, R.layout.layout_video_thumb_search_item)
        videoAdapter.setClickListener(object : VideoAdapter.VideoClickListener {
            override fun onItemClick(video: VideoItem) {
                playVideo(video)
            }
        })
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.recyclerView.setAdapter(videoAdapter)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val size = videoAdapter.itemCount
                // loads the next page once the list is scrolled close to its end, while there is one
                if (size <= lastVisibleItem + 5 && !searching && size > 0 && !TextUtils.isEmpty(pageToken)) {
                    // With 20 items and item 15 the last one visible, 20 <= 15 + 5 holds, so the
                    // next page for the same searchQuery is requested and appended.
                    searchVideos(searchQuery, false)
                }

            }
        })


        // Related items use the small layout; a click runs playVideo, which also reloads this list
        // for the new video.
        relatedAdapter = VideoAdapter(this, R.layout.layout_video_thumb_item_small)


        binding.recyclerViewRelated.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.recyclerViewRelated.setAdapter(relatedAdapter)
        relatedAdapter.setClickListener(object : VideoAdapter.VideoClickListener {
            override fun onItemClick(video: VideoItem) {
                playVideo(video)
            }

        })

    }

    /**
     * Sends the query to searchService.getSuggestions and replaces the suggestion adapter's
     * contents with the parsed reply; failures only show a toast.
     */
    private fun fetchSuggestions(query: String) {
        val params = HashMap<String, String>()
        params["hl"] = "en"
        params["output"] = "toolbar"
        params["q"] = query
        params["client"] = "firefox"
        val apiHelper = App.contentManager
        apiHelper.searchService.getSuggestions(params)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                try {
                                    // the response holds the suggestions as a JSON array inside another array
                                    val body = response.body()!!.string()
                                    // Takes the text from the last "[" up to the first "]": for a
                                    // body of ["ab",["abc","abd"]] this gives ["abc","abd", which
                                    // the two replace steps reduce to abc,abd.
                                    var jsonSuggestion: String = body.substring(body.lastIndexOf("["), body.indexOf("]"))
                                    jsonSuggestion = jsonSuggestion.replace("[", "").replace("]", "")
                                    jsonSuggestion = jsonSuggestion.replace("\"", "")

                                    // Splitting abc,abd on commas gives abc and abd; dropLastWhile
                                    // removes trailing empty pieces, such as the one a trailing
                                    // comma leaves.
                                    val pieces = jsonSuggestion.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    val suggestions = listOf(*pieces)

                                    // Reached only when parsing succeeded; any exception above is
                                    // printed and the old suggestions stay in place.
                                    suggestionAdapter.clear()
                                    suggestionAdapter.addAll(suggestions)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }  else  {
                            // An unsuccessful HTTP reply shows its status message as a toast.
                            Toast.makeText(this@SearchActivity,response.message(),Toast.LENGTH_SHORT).show()
                        }
                    }


                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Toast.makeText(this@SearchActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    /**
     * The search icon opens the search view prefilled with lastQuery without submitting it; other
     * items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ic_search) {
            binding.searchView.showSearch(true)
            if (!TextUtils.isEmpty(lastQuery)) {
                binding.searchView.setQuery(lastQuery, false)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A loading item is appended before the request, and both searchYoutube callbacks remove it;
     * when App.contentManager is null, config is loaded first, and if it cannot be loaded the
     * activity finishes.
     */
    private fun searchVideos(query: String?, fresh: Boolean) {
        searching = true
        // A fresh search empties the list and starts from the first page. Paging calls append to it.
        if (fresh) {
            pageToken = null
            videoAdapter.clearItems()
        }
        videoAdapter.addLoadingItem()
        if (App.contentManager == null) {
            AppContentProvider.setConfigListener(object : AppContentProvider.ConfigListener {
                override fun onConfigLoaded(appConfigModel: AppConfig) {
                    searchYoutube(query)
                }

                override fun onConfigUnavailable() {
                    Toast.makeText(this@SearchActivity, "Please Restart App.", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })

            AppContentProvider.loadConfig()
        } else {
            searchYoutube(query)
        }
    }

    /**
     * Builds the query, page token and session key into the request and appends the reply's items
     * to videoAdapter; page state lives in pageToken and searching.
     */
    private fun searchYoutube(query: String?) {
        val apiHelper = App.contentManager
        val params = HashMap<String, String>()
        // The token is sent only when it is non-empty. It is the last response's next-page token.
        if (!TextUtils.isEmpty(pageToken)) params["pageToken"] = pageToken ?: ""
        // A null query is sent as an empty string.
        params["q"] = query ?: ""


        // The session key is read from the config on each request.
        val sessionKey = AppContentProvider.getConfig().sessionKey
        params["sessionKey"] = sessionKey

        apiHelper.videoService.searchVideos(params)
                .enqueue(object : Callback<SearchResponse> {

                    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                        videoAdapter.removeLoadingItem()
                        if (response.isSuccessful) {
                            // A missing or empty item list leaves pageToken as it was and appends
                            // nothing; only the loading item is removed.
                            if (response.body()?.items != null && response.body()?.items!!.size > 0) {
                                val items = response.body()!!.items
                                // A null or empty token stops further scroll paging until the next
                                // fresh search.
                                pageToken = response.body()!!.nextPageToken
                                val videoItems = ArrayList<VideoItem>()
                                for (item in items!!) {
                                    val thumbnails = item!!.snippet.thumbnails
                                    // A missing high or default thumbnail becomes an empty string
                                    // rather than null.
                                    val bigThumbnail = if (thumbnails.high == null) "" else thumbnails.high.url
                                    val smallThumbnail = if (thumbnails.default == null) "" else thumbnails.default.url

                                    val videoItem = VideoItem(item.videoRelatedId.videoId, item.snippet.title,
                                            bigThumbnail, smallThumbnail, item.snippet.publishedAt, 0, "0", null, null,
                                            null, "", item.snippet.channelId, null, null, null)
                                    videoItem.channelTitle = item.snippet.channelTitle
                                    videoItems.add(videoItem)

                                }
                                if (videoItems.size > 0)
                                    videoAdapter.appendItems(videoItems)
                            }
                        }
                        // Reset after both successful and unsuccessful replies so scrolling can
                        // request again; onFailure resets it as well.
                        searching = false
                    }


                    override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                        videoAdapter.removeLoadingItem()
                        searching = false
                    }
                })
    }

    /**
     * Switches the panel from the YouTube fragment to ExoPlayer, sets the title, and shows the
     * spinner until onPlaying hides it; the download row reappears here unless the build is
     * restricted.
     */
    fun playUrl(url: String?, userAgent: String?, referer: String?, autoPlay: Boolean, title: String) {
        findViewById<LinearLayout>(R.id.layout_download).visibility = if (App.isAppRestricted()) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Stored so that downloadVideo saves the stream that is currently playing.
        videoUrl = url
        findViewById<TextView>(R.id.player_title).text = title
        videoStarted = false
        binding.containerYoutube.visibility = View.GONE
        findViewById<PlayerView>(R.id.exoplayer_view).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // autoPlay is inverted before being passed on, and preferredQuality is the value from
        // playVideo or from the quality dialog.
        playerHelper?.play(url, preferredQuality, !autoPlay, referer, userAgent)
    }

    /**
     * Shows the YouTube container, hides and releases ExoPlayer, and maximizes the panel if it was
     * closed or minimized.
     */
    private fun playYoutubeVideo(id: String?) {
        binding.containerYoutube.visibility = View.VISIBLE
        binding.exoplayerView.visibility = View.GONE
        playerHelper?.release()
        binding.dragView.visibility = View.VISIBLE
        if (binding.dragView.isClosed || binding.dragView.isMinimized) {
            binding.dragView.maximize()
        }
        var url = id
        // A value starting with http is treated as a URL and replaced by its v query parameter, so
        // an address whose query holds v=abc loads abc; other values are used as the id itself.
        if (!TextUtils.isEmpty(id) && id?.startsWith("http") == true) {
            url = Uri.parse(url).getQueryParameter("v")
        }
        if (youTubePlayer != null && playerReady) {
            youTubePlayer?.loadVideo(url)
        }
    }

    /**
     * Resets the panel for the new item, records it as currentVideo, fills in title, favourite
     * state, view count and date, picks a playback path, and starts loading related videos.
     */
    private fun playVideo(v: VideoItem) {
        // ExoPlayer is released and the download row hidden first; playUrl shows the row again
        // once a stream is chosen.
        playerHelper?.release()
        binding.layoutDownload.visibility = View.GONE
        // Cleared so the quality dialog does nothing until this video's extraction succeeds.
        qualities = ArrayList()

        binding.switchAutoplay.isChecked = App.preferences.isAutoPlay()

        currentVideo = v
        binding.dragView.visibility = View.VISIBLE
        // Reading the saved quality here lets the next playUrl start at it.
        preferredQuality = App.preferences.getVideoQuality()
        if (binding.dragView.isClosed || binding.dragView.isMinimized) {
            binding.dragView.maximize()
        }
        showPauseIcon()
        binding.layoutDisable.visibility = View.GONE

        binding.txtNewsTitle.setText(v.title)

        // For a signed-in user the favourite icon and tag are set when getFavouriteVideo returns,
        // a non-null document meaning favourite; a failed task leaves them unchanged.
        if (App.isLoggedIn()) {
            App.getApi().getFavouriteVideo(v
            ) { task ->
                if (task.isSuccessful) {
                    val snapshot = task.result!!
                    val video = snapshot.toObject(VideoItem::class.java)

                    if (video != null) {
                        binding.imageFavourite.setImageResource(R.drawable.ic_favorite_black_24dp)
                        binding.imageFavourite.tag ="fav"

                    } else {
                        binding.imageFavourite.tag = "notFav"
                        binding.imageFavourite.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                    }
                }
            }
        } else {
            // Without a signed-in user only the tag changes, so favClickHandler offers sign-in;
            // the icon keeps its previous look.
            binding.imageFavourite.tag = "notLogin"
        }

        binding.textViewcount.visibility = View.VISIBLE
        val viewCount = AppUtils.formatViewCount(v.viewCount)
        // A formatted count equal to "0 Views" hides the count entirely.
        if (viewCount == "0 Views") {
            binding.textViewcount.visibility = View.GONE
        } else {
            binding.textViewcount.visibility = View.VISIBLE
            binding.textViewcount.text = viewCount
        }


        binding.txtNewsDate.visibility = View.VISIBLE
        binding.txtNewsDate.setText(AppUtils.formatDate(this, v.publishedAt))

        // An empty link sends the item through extraction, or straight to the YouTube player in
        // restricted builds; a non-empty link plays as is and leaves the seek and live controls as
        // they were.
        if (TextUtils.isEmpty(v.link)) {
            findViewById<ImageView>(R.id.playImage).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.play_button).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.player_seek_bar_controls).visibility = View.VISIBLE
            findViewById<TextView>(R.id.player_live_broadcast_text).visibility = View.GONE


            if (App.isAppRestricted()) {
                playYoutubeVideo(v.id)
            } else {
                binding.progress.visibility = View.VISIBLE
                // The spinner shows until extraction calls back, whatever the result.
                videoExtractor.extract(v.id, object : YoutubeExtractor.UrlCallback {
                    override fun onExtracted(success: Boolean, qualityUrlMap: List<YtFile>) {
                        binding.progress.visibility = View.GONE
                        // The extraction result is dropped when dragView.isClosed is true, or when
                        // another video was chosen since.
                        if (binding.dragView.isClosed || currentVideo !== v) return
                        if (!success || qualityUrlMap.isEmpty()) {
                            playYoutubeVideo(v.id)
                        } else {
                            // Extraction succeeded: the streams become qualities for the dialog,
                            // and the one closest to the saved preference is played.
                            qualities = qualityUrlMap.toList()
                            val closestQuality = App.preferences.findClosestQuality(qualityUrlMap)
                            playUrl(closestQuality.url, v.userAgent, v.referer, false, v.title)
                        }
                    }
                })
            }
        } else {
            // Items with a link skip extraction, so qualities stays empty and the quality dialog
            // does nothing for them.
            playUrl(v.link, v.userAgent, v.referer, false, v.title)
        }
        // Related videos load right away, in parallel with playback, for the currentVideo just
        // set.
        loadRelatedVideos()
    }

    /**
     * Clears the related list and shows a loading item, then fetches after config loads if
     * App.contentManager is still null; config failure finishes the activity.
     */
    private fun loadRelatedVideos() {
        relatedAdapter.clearItems()
        relatedAdapter.addLoadingItem()
        if (App.contentManager == null) {
            AppContentProvider.setConfigListener(object : AppContentProvider.ConfigListener {
                override fun onConfigLoaded(appConfigModel: AppConfig) {
                    fetchRelatedVideos()
                }

                override fun onConfigUnavailable() {
                    Toast.makeText(this@SearchActivity, "Please Restart App.", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })

            AppContentProvider.loadConfig()
        } else {
            fetchRelatedVideos()
        }
    }

    /**
     * Requests related videos for currentVideo's id at call time and replaces the related list
     * with the reply when it has items.
     */
    private fun fetchRelatedVideos() {
        val apiHelper = App.contentManager
        val param = HashMap<String, String>()
        param["video_id"] = currentVideo!!.id
        val sessionKey = AppContentProvider.getConfig().sessionKey
        param["sessionKey"] = sessionKey

        apiHelper.videoService.getRelatedVideos(param)
                .enqueue(object : Callback<SearchResponse> {
                    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                        relatedAdapter.removeLoadingItem()
                        if (response.isSuccessful) {
                            // The body is read with !!, so a successful reply without a body
                            // throws here.
                            val searchResponse = response.body()!!
                            val relatedList = searchResponse.items
                            val items = ArrayList<VideoItem>()
                            // An empty reply leaves the list cleared, with only the loading item
                            // removed.
                            if (relatedList.size > 0) {
                                for (item in relatedList) {
                                    val thumbnails = item.snippet.thumbnails
                                    // Related items use the standard thumbnail where search
                                    // results use high; a missing one becomes an empty string.
                                    val bigThumbnail = if (thumbnails.standard == null) "" else thumbnails.standard.url
                                    val smallThumbnail = if (thumbnails.default == null) "" else thumbnails.default.url
                                    items.add(VideoItem(item.videoRelatedId.videoId, item.snippet.title,
                                            bigThumbnail, smallThumbnail, item.snippet.publishedAt, currentVideo!!.categoryId,
                                            "0", null, null, null, "", item.snippet.channelId, null, null, null))
                                }
                                // setItems replaces the list, so playFirstRelated sees this
                                // reply's first item.
                                relatedAdapter.setItems(items)
                            }
                        }


                    }

                    override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                        relatedAdapter.removeLoadingItem()
                    }
                })
    }


    /**
     * Does nothing until playerHelper has a viewPlayer; the replay tag restarts from 0, otherwise
     * play or pause is chosen by isPlayWhenReady.
     */
    private fun togglePlayback() {
        if (playerHelper?.viewPlayer == null) {
            return
        }
        val view = findViewById<ImageView>(R.id.play_button)
        // The tag is read from play_button only, but showReplayIcon sets it on both buttons.
        if (view.tag == "replay") {
            playerHelper?.viewPlayer?.seekTo(0)
            play()
        } else if (playerHelper?.isPlayWhenReady()==true) {
            pause()
        } else {
            play()
        }
    }

    private fun play() {
        playerHelper?.startPlayback()
        showPauseIcon()
    }

    private fun pause() {
        playerHelper?.pausePlayer()
        showPlayIcon()
    }

    /**
     * Clearing both tags means the next tap toggles instead of replaying.
     */
    private fun showPauseIcon() {
        findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_pause_white_24dp)
        findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_pause_white_24dp)
        findViewById<ImageView>(R.id.playImage).tag = null
        findViewById<ImageView>(R.id.play_button).tag = null
    }

    private fun showPlayIcon() {
        findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_play_arrow_white_40dp)
        findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_play_white_24dp)
        findViewById<ImageView>(R.id.playImage).tag = null
        findViewById<ImageView>(R.id.play_button).tag = null
    }

    /**
     * Called from onEnded when autoplay is off; togglePlayback then seeks to 0 before playing.
     */
    private fun showReplayIcon() {
        findViewById<ImageView>(R.id.playImage).setImageResource(R.drawable.ic_replay_white_24dp)
        findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.ic_replay_white_24dp)
        findViewById<ImageView>(R.id.playImage).tag = "replay"
        findViewById<ImageView>(R.id.play_button).tag = "replay"
    }


    /**
     * A blocking loading dialog stays up until BranchLinkHelper returns a link, which is then
     * handed to the share sheet.
     */
    fun onClickShare(view: View) {
        loadingHelper.show(null, "Please Wait...", true)

        BranchLinkHelper.shareVideo(this, object : BranchLinkHelper.LinkCallback {
            override fun onLinkCreate(url: String?) {
                loadingHelper.dismiss()
                AppUtils.shareText(this@SearchActivity, url)
            }
        }, currentVideo!!)
    }


    /**
     * Downloads videoUrl under currentVideo's title once write permission is held; otherwise it
     * asks with request code 26, and onRequestPermissionsResult calls back in here when granted.
     */
    private fun downloadVideo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadHelper.startDownload(videoUrl, currentVideo!!.title)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 26)
        }
    }


    /**
     * Hides the system bars, sets the orientation and moves exoplayerView out of the layout into
     * playerFullScreenDialog; orientation 0 asks for landscape, 1 for reverse landscape, and other
     * values leave the orientation unchanged.
     */
    private fun enterFullScreen(orientation: Int) {
        binding.main.setFitsSystemWindows(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            // restores the immersive flags whenever the system changes them
            window.decorView.setOnSystemUiVisibilityChangeListener {
                this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }

        }
        // Runs on every SDK level right after the block above and replaces its flags, using
        // IMMERSIVE instead of IMMERSIVE_STICKY; the listener set above still applies the sticky
        // set on later system UI changes.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        if (orientation == 0) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else if (orientation == 1) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        findViewById<ImageView>(R.id.player_fullscreen).setImageResource(R.drawable.ic_fullscreen_exit_black_24dp)
        (binding.exoplayerView.parent as ViewGroup).removeView(binding.exoplayerView)
        // After the move, super.findViewById no longer finds views inside exoplayerView, so the
        // override's dialog lookup takes over.
        playerFullScreenDialog.addContentView(binding.exoplayerView, ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        findViewById<ImageView>(R.id.player_fullscreen).requestFocus()
        playerFullScreenDialog.show()
        // Set last, after the view has moved and the dialog is showing.
        fullScreen = true
    }

    /**
     * Does nothing unless fullScreen is true; otherwise it restores the bars, forces portrait,
     * dismisses the dialog and moves exoplayerView back into mainMediaFrame.
     */
    fun exitFullScreen() {
        if (fullScreen) {
            this.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            playerFullScreenDialog.dismiss()
            (binding.exoplayerView.parent as ViewGroup).removeView(binding.exoplayerView)
            // The view is removed from the dialog's container first, because Android refuses to
            // add a view that still has a parent.
            binding.mainMediaFrame.addView(binding.exoplayerView)
            binding.main.setFitsSystemWindows(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The visibility listener is replaced as well, so later system UI changes restore
                // only IMMERSIVE_STICKY instead of the full fullscreen flags.
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window.decorView.setOnSystemUiVisibilityChangeListener {
                    this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
            findViewById<ImageView>(R.id.player_fullscreen).setImageResource(R.drawable.ic_fullscreen_black_24dp)
            fullScreen = false
        }
    }

    //FavClickHandler
    fun favClickHandler(view: View) {
        // The tag is set by playVideo or by the sign-in result; "fav" removes and "notFav" adds a
        // favourite, flipping icon and tag at once without waiting for the API call.
        val tag = view.tag as String
        if (!TextUtils.isEmpty(tag) && tag == "fav") {
            App.getApi().removeFavouriteVideo(currentVideo)
            binding.imageFavourite.setImageResource(R.drawable.ic_favorite_border_black_24dp)
            binding.imageFavourite.tag = "notFav"
            Toast.makeText(this, "Removed from Favourites!", Toast.LENGTH_SHORT).show()
        } else if (!TextUtils.isEmpty(tag) && tag == "notFav") {
            App.getApi().addFavouriteVideo(currentVideo)
            binding.imageFavourite.setImageResource(R.drawable.ic_favorite_black_24dp)
            binding.imageFavourite.tag = "fav"
            Toast.makeText(this, "Added to Favourites!", Toast.LENGTH_SHORT).show()
        } else if (!TextUtils.isEmpty(tag) && tag == "notLogin") {
            // Confirming launches sign-in; its result comes back to onActivityResult under
            // REQUEST_SIGN_IN, which refreshes the favourite state.
            AlertDialog.Builder(this).setMessage("You need to login to use this feature")
                    .setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which -> AppUtils.launchSignIn(this, dialog, which) })
                    .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .show()
        }
    }

    /**
     * Handles three cases: a voice search result, a finished sign-in, and an anonymous sign-in
     * fallback when no user is signed in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            // The first recognition result is used as a fresh search; a null or empty result list
            // does nothing.
            val results = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (results != null && results.size > 0) {
                val query = results[0]
                if (!TextUtils.isEmpty(query)) {
                    searchQuery = query
                    lastQuery = query
                    binding.toolbar.setTitle(query)
                    searchVideos(query, true)
                    binding.searchView.closeSearch()
                }
            }
            return
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppUtils.REQUEST_SIGN_IN) {
            // The user is reloaded first so that isLoggedIn below reflects the completed sign-in.
            App.getApi().loadUser(null)
            if (App.isLoggedIn()) {
                // currentVideo is passed without a null check; the reply sets the favourite icon
                // and tag the same way playVideo does.
                App.getApi().getFavouriteVideo(currentVideo) { task ->
                    if (task.isSuccessful) {
                        val snapshot = task.result!!
                        var video = snapshot.toObject(VideoItem::class.java)
                        if (video != null) {
                            binding.imageFavourite.setImageResource(R.drawable.ic_favorite_black_24dp)
                            binding.imageFavourite.tag = "fav"
                        } else {
                            binding.imageFavourite.tag = "notFav"
                            binding.imageFavourite.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                        }
                    }
                }
            }
        } else if (!App.isLoggedIn()) {
            // Without a signed-in account, every other request code, and any result that is not
            // OK (including a cancelled 9999), starts an anonymous sign-in.
            FirebaseAuth.getInstance().signInAnonymously()
        }
        // Reached by every branch except the voice result, which returns early.
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Back is handled in order: the YouTube player's fullscreen first, then an open search view,
     * then the drag panel, and the activity closes only when the panel is hidden.
     */
    override fun onBackPressed() {
        var viewsHandleBack = false
        // Back falls through to the search view and drag view handling when there is no embedded
        // player, or when it is not fullscreen.
        if (youTubePlayer == null) {
            viewsHandleBack = true
        } else {
            try {
                // youtubeFullscreen is set from the embedded player's fullscreen callback. While it is
                // true, back makes only these player calls, apart from closing an open search
                // view.
                if (youtubeFullscreen) {
                    youTubePlayer?.setFullscreen(false)
                } else {
                    viewsHandleBack = true
                }
                youTubePlayer?.pause()
            } catch (e: IllegalStateException) {

                Log.d("SearchActivity", "onBackPressed: " + e.localizedMessage!!)
            }

        }
        // An open search view is closed even when the YouTube player was in fullscreen.
        if (binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch()
        } else if (viewsHandleBack) {
            // The panel steps back one state per press: maximized to minimized, minimized closed
            // to the left, any other state hidden.
            if (binding.dragView.getVisibility() == View.VISIBLE) {
                if (binding.dragView.isMaximized) {
                    binding.dragView.minimize()
                } else if (binding.dragView.isMinimized) {
                    binding.dragView.closeToLeft()
                } else {
                    binding.dragView.setVisibility(View.GONE)
                }
            } else {
                // Only with the panel hidden does back close the activity.
                super.onBackPressed()
            }
        }
    }


    /**
     * Resuming starts ExoPlayer playback and shows the pause icon.
     */
    override fun onResume() {
        super.onResume()
        play()
    }

    /**
     * Stopping pauses ExoPlayer and shows the play icon; the YouTube player is paused only by the
     * drag panel and back handling.
     */
    override fun onStop() {
        super.onStop()
        pause()
    }

    /**
     * Stores the player and marks it ready, so playYoutubeVideo can load videos from now on.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
        this.playerReady = true
        this.youTubePlayer = youTubePlayer
        youTubePlayer.setFullscreenControlFlags(1)
        youTubePlayer.addFullscreenControlFlag(2)
        youTubePlayer.setOnFullscreenListener(object : YouTubePlayer.OnFullscreenListener {
            override fun onFullscreen(isFullscreen: Boolean) {
                // This is the only place youtubeFullscreen is set, and onBackPressed reads it.
                setYoutubeFullscreen(isFullscreen)
            }
        })
    }

    /**
     * Only request code 26 from downloadVideo is handled here, and the download is retried only if
     * the first permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 26) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
    }

    /**
     * Takes effect on the next playUrl call, which passes it to playerHelper.play.
     */
    fun setQuality(quality: Int) {
        this.preferredQuality = quality
    }

    /**
     * Called from the YouTube fullscreen listener; onBackPressed reads the stored value.
     */
    fun setYoutubeFullscreen(youtubeFullscreen: Boolean) {
        this.youtubeFullscreen = youtubeFullscreen
    }


    companion object {

        /**
         * Opens the activity with a fresh search for the given query.
         */
        fun start(context: Context, query: String) {
            context.startActivity(createIntent(context, query))
        }

        /**
         * The query goes under EXTRA_TEXT, which onCreate reads to start the first search.
         */
        fun createIntent(context: Context, query: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(Intent.EXTRA_TEXT, query)

            return intent
        }

    }

}
