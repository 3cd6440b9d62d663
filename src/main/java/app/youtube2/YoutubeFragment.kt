/*
 * Plays one YouTube video in an embedded player whose own controls are turned off and replaced by
 * a custom overlay with play, seek, speed, loop, mute, like, fullscreen and picture-in-picture
 * buttons. loadVideo finds the video first, either from the host activity or from a shared link in
 * its extras. onViewCreated then binds the views, starts the player, loads a thumbnail and binds
 * the playback service. applyOrientationLayout arranges normal videos and applyFullscreen arranges
 * shorts, while setControlsVisible and scheduleHideControls hide the overlay three seconds after
 * input. Most views are lateinit and assigned only in onViewCreated after videoInfo is resolved,
 * so the other methods depend on that having run.
 */
package app.youtube2

import app.resources.ColorResIds
import app.resources.DimenResIds
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.RemoteStateListener
import app.resources.StringResourceIds
import app.resources.ViewIds

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import java.util.ArrayList

import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.youtube.YoutubeService
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.view.AnimationCardView


import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import app.receiver.AppBroadcastReceiver
import app.keyevent.EventLogger
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerControl
import app.player.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import app.settings.helper.BlockSettingsHelper
import app.youtube.PlayerUiListener
import dialogs.DialogUtils
import config.AppConfig
import adblock.callbacks.BackgroundTask
import model.YoutubeVideo
import android.app.PictureInPictureParams
import app.service.PlayerConnection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The fragment is its own click, switch and seek-bar listener, so onClick, onCheckedChanged and
 * onStopTrackingTouch dispatch on the view that fired.
 */
class YoutubeFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned in onViewCreated and registered as a lifecycle observer there; later methods
     * dereference it with !!.
     */
    var playerView: YouTubePlayerView? = null
    /**
     * Remote interface to the playback service; every call is guarded by a null check and a
     * RemoteException catch, and is made only while background play is enabled.
     */
    var playerService: RemoteStateListener? = null
    lateinit var progressBar: AppCompatSeekBar
    lateinit var progressText: TextView
    lateinit var timeText: TextView
    /**
     * Created in onCreate with the no-argument Handler, which binds to the calling thread's
     * Looper; scheduleHideControls dereferences it, so it must run after onCreate.
     */
    var handler: Handler? = null
    lateinit var videoLayout: RelativeLayout
    lateinit var backImage: ImageView
    lateinit var titleLayout: LinearLayout
    lateinit var toolbar: Toolbar
    lateinit var speedText: TextView
    lateinit var progressImage: ImageView
    lateinit var playImageLand: ImageView
    lateinit var loopButton: ImageView
    /**
     * Stays null when no video could be resolved; onViewCreated, onStart and onStop then return
     * early, before any lateinit view is touched.
     */
    @JvmField var videoInfo: YoutubeVideo? = null
    lateinit var fullScreen: ImageView
    lateinit var backgroundSwitch: SwitchCompat
    lateinit var landLayout: LinearLayout
    /**
     * Index 0 to 6 into both the seven speed labels and the seven PlaybackRate values; 2 maps to
     * RATE_1 and label youtube_play_speed_3, so it is the start value and the reset value.
     */
    @JvmField var playbackRateIndex = 2
    lateinit var loopLand: ImageView
    lateinit var voiceLand: ImageView
    /**
     * In seconds: rewind and fastForward add or subtract 15 and pass the result to seekTo, and
     * fastForward clamps to duration.
     */
    var currentTime = 0f
    var duration = 0f
    /**
     * Toggled in onClick; within this fragment it only switches the loop icons.
     */
    var loopEnabled = false
    lateinit var voiceButton: ImageView
    /**
     * True while sound is on; it drives the voice icons, the mute and unMute calls and the "mute"
     * extra sent to the service.
     */
    var voiceOn = true
    /**
     * Mirrors the last argument given to setControlsVisible.
     */
    @JvmField var controlsShown = true
    lateinit var pipButton: ImageView
    /**
     * Set from onPictureInPictureModeChanged; while true the full-bleed layout is used and
     * onConfigurationChanged skips its relayout.
     */
    var inPictureInPicture = false

    /**
     * Passed to initialize in onViewCreated as the player's listener.
     */
    val youTubeListener = PlayerUiListener(this)

    /**
     * Stays null until the player is handed over; cueVideo, togglePlayPause and toggleVoice call
     * it through !!, while the seek helpers check it first.
     */
    @JvmField var player: PlayerControl? = null
    /**
     * Its target is compared with PLAYING to choose between pause and play; togglePlayPause does
     * nothing while it is null.
     */
    var playerState: PlayerUiListener? = null
    lateinit var titleText: TextView
    /**
     * Non-null only while the speed popup is showing; tapping the speed label again, or hiding the
     * controls, dismisses it and sets it back to null.
     */
    @JvmField var speedPopup: PopupWindow? = null
    lateinit var bottomLayout: RelativeLayout
    val itemList = ArrayList<Any?>()
    /**
     * Every auto-hide task ever scheduled; scheduleHideControls leaves only the newest one active.
     */
    @JvmField val hideTasks = ArrayList<AutoHideRunnable>()
    lateinit var likeButton: ImageView
    lateinit var likeButtonLand: ImageView
    lateinit var naviLayout: LinearLayout
    /**
     * True for a shorts link, or for a stored id that starts with "1&"; it selects applyFullscreen
     * over applyOrientationLayout.
     */
    @JvmField var isShort = false
    /**
     * Used only for shorts, where the fullscreen button toggles it; loadVideo resets it to false
     * for each new video.
     */
    @JvmField var fullScreenMode = false
    /**
     * Set only when a shared link gives no video id, just before that link is opened in
     * BrowserActivity.
     */
    var videoUrl: String = ""
    /**
     * Registered in onCreate for the four youtube actions and unregistered in onDestroy.
     */
    val receiver = AppBroadcastReceiver(this, 7)

    /**
     * Chooses the layout by flavor; both layouts must contain every id that onViewCreated looks
     * up.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(if (AppConfig.flavor == 3) LayoutIds.fragment_youtube_elrorix else LayoutIds.fragment_youtube, viewGroup, false)
        return view
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The receiver is registered in onCreate so that it lives until the matching unregister in
        // onDestroy.
        val intentFilter: IntentFilter = IntentFilter()
        intentFilter.addAction("jp.velberia.adblock.youtube.back_15")
        intentFilter.addAction("jp.velberia.adblock.youtube.forward_15")
        intentFilter.addAction("jp.velberia.adblock.youtube.pause")
        intentFilter.addAction("jp.velberia.adblock.youtube.mute")
        // From API 33 the flag overload is used, and RECEIVER_EXPORTED lets broadcasts from
        // outside the app reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(receiver, intentFilter)
        }
        handler = Handler()
        // Logs the open event with the activity as context.
        EventLogger.log(requireActivity(), 1, null)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // loadVideo may open the browser and finish the activity without setting videoInfo; the
        // early return then leaves every lateinit view unassigned.
        loadVideo()
        if (videoInfo == null) return
        toolbar = view.findViewById(ViewIds.toolbar)
        (requireActivity() as YoutubeTaskActivity).setSupportActionBar(toolbar)
        (requireActivity() as YoutubeTaskActivity).supportActionBar?.let { supportActionBar ->
            supportActionBar.setTitle(StringResourceIds.youtube_title)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener(PlayerClickListener(this, 1))
        }
        titleLayout = view.findViewById(ViewIds.title_layout)
        backgroundSwitch = view.findViewById(ViewIds.background_switch)
        // isChecked is set before the listener is attached, so this first assignment does not fire
        // onCheckedChanged.
        backgroundSwitch.isChecked = BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())
        backgroundSwitch.setOnCheckedChangeListener(this)
        speedText = view.findViewById(ViewIds.play_speed)
        // The label comes from playbackRateIndex, which starts at 2 (normal speed).
        speedText.setText(getSpeedLabelRes())
        speedText.setOnClickListener(this)
        fullScreen = view.findViewById(ViewIds.fullscreen)
        fullScreen.setOnClickListener(this)
        loopLand = view.findViewById(ViewIds.loop_land)
        voiceLand = view.findViewById(ViewIds.voice_land)
        loopLand.setOnClickListener(this)
        voiceLand.setOnClickListener(this)
        backImage = view.findViewById(ViewIds.back_image)
        progressBar = view.findViewById(ViewIds.video_progress)
        progressBar.setOnSeekBarChangeListener(this)
        val flavor: Int = AppConfig.flavor
        // Only the flavor 3 layout gets a different seek thumb tint.
        if (flavor == 3) {
            progressBar.thumb.setTintList(
                ColorStateList.valueOf(
                    requireActivity().getColor(
                        ColorResIds.elrorix_blue3
                    )
                )
            )
        }
        progressText = view.findViewById(ViewIds.progress_text)
        timeText = view.findViewById(ViewIds.time_text)

        val youTubePlayerView: YouTubePlayerView = view.findViewById(ViewIds.youtube_player_view)
        this.playerView = youTubePlayerView
        val backgroundPlay: Boolean = BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())
        // The player view's background playback follows the stored setting here, and
        // onCheckedChanged updates it when the switch changes.
        youTubePlayerView.enableBackgroundPlayback(backgroundPlay)
        // The library's player view is a lifecycle observer, so it follows the fragment's
        // lifecycle events.
        lifecycle.addObserver(this.playerView!!)

        // Replace the player's default overlay with the custom progress layout
        // The first child of the player container is kept and every later child is removed. Then
        // youtube_progress is inflated into the same container, so the custom controls sit above
        // the first child.
        val inflate: View = this.playerView!!.inflateCustomPlayerUi(LayoutIds.youtube_progress)

        this.videoLayout = inflate.findViewById(ViewIds.video_layout)
        // Touches on the overlay go to this detector, and the lambda below returns whether it
        // consumed them.
        val gestureDetector: GestureDetector = GestureDetector(requireActivity(), PlayerGestureListener(this))

        videoLayout.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        pipButton = view.findViewById(ViewIds.pip)
        pipButton.setOnClickListener(this)
        view.findViewById<AnimationCardView>(ViewIds.play_button).also { animationCardView ->
            animationCardView.setBackgroundResource(if (flavor == 3) DrawableResIds.elrorix_bg_circle else DrawableResIds.bg_circle)
            animationCardView.setOnClickListener(this)
        }
        progressImage = view.findViewById(ViewIds.play_image)
        if (flavor == 3) {
            progressImage.setImageTintList(ColorStateList.valueOf(requireActivity().getColor(ColorResIds.black)))
        }
        view.findViewById<View>(ViewIds.back_15).setOnClickListener(this)
        view.findViewById<View>(ViewIds.forward_15).setOnClickListener(this)
        loopButton = view.findViewById(ViewIds.loop)
        voiceButton = view.findViewById(ViewIds.voice)
        loopButton.setOnClickListener(this)
        voiceButton.setOnClickListener(this)
        bottomLayout = view.findViewById(ViewIds.bottom_layout)
        titleText = view.findViewById(ViewIds.title)
        // An empty title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(videoInfo!!.title)) {
            titleText.text = videoInfo!!.title
        }
        landLayout = view.findViewById(ViewIds.land_layout)
        playImageLand = view.findViewById(ViewIds.play_image_land)
        playImageLand.setOnClickListener(this)
        view.findViewById<View>(ViewIds.back_15_land).setOnClickListener(this)
        view.findViewById<View>(ViewIds.forward_15_land).setOnClickListener(this)
        naviLayout = view.findViewById(ViewIds.navi_layout)
        // The field is declared further down the class but assigned here, before any layout method
        // reads it.
        bottomNavigation = view.findViewById(ViewIds.elrorix_navi)
        bottomNavigation.setItemActiveIndicatorEnabled(false)

        if (flavor == 3) {

            naviLayout.visibility = View.GONE
            // Any item other than history opens the list with false; returning false keeps the
            // tapped item from being shown as selected.
            bottomNavigation.setOnItemSelectedListener { item -> (requireActivity() as YoutubeTaskActivity).showListFragment(item.itemId == ViewIds.history, true); false }
        } else {

            bottomNavigation.visibility = View.GONE
        }

        view.findViewById<View>(ViewIds.history_navi).setOnClickListener(this)
        view.findViewById<View>(ViewIds.like_navi).setOnClickListener(this)
        likeButton = view.findViewById(ViewIds.like)
        likeButton.setOnClickListener(this)
        likeButtonLand = view.findViewById(ViewIds.like_land)
        likeButtonLand.setOnClickListener(this)
        // Reads videoInfo.isLike, so it needs both like views assigned first.
        updateLikeButtons()

        // controls(0) hides the iframe's own controls, leaving the custom overlay as the only
        // player UI.
        val config = IFramePlayerOptions.Builder().controls(0).build()
        val initView: YouTubePlayerView = this.playerView!!
        // Manual initialize is only allowed when automatic initialization is off, which has to be
        // set on the view in the layout.
        if (initView.enableAutomaticInitialization) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
        }
        // The true argument lets the library handle network events for the player.
        initView.initialize(youTubeListener, true, config)
        if (player != null) {
            // cueVideo dereferences player, so it is skipped while the player has not been handed
            // over yet.
            cueVideo()
        }
        // loadThumbnail does nothing in landscape.
        loadThumbnail()
        // The action is the interface's class name and the explicit class is YoutubeService;
        // BIND_AUTO_CREATE creates the service if it is not running.
        val intent: Intent = Intent(RemoteStateListener::class.java.name)
        intent.setClass(requireActivity(), YoutubeService::class.java)
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        if (BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            // With background play on, the service is started with its notification as soon as the
            // view is ready.
            updatePlaybackService(true)
        }
    }

    /**
     * Hiding a fragment does not stop it, so onStop and onStart are called by hand to rerun their
     * checks and icon updates; the player is also paused.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onStop()

            player?.pause()
            return
        }
        onStart()

        (requireActivity() as YoutubeTaskActivity).also { youtubeTaskActivity ->
            val pending: Boolean = youtubeTaskActivity.backStackPending
            // The pending flag is cleared here so that the reload below runs once for each
            // back-stack return.
            if (pending) {
                youtubeTaskActivity.backStackPending = false
            }
            if (pending) {
                // Resets the state for a new video: progress back to 0, video and thumbnail
                // reloaded, pause icons shown because cueVideo plays when resumed.
                progressBar.progress = 0
                loadVideo()
                cueVideo()
                loadThumbnail()
                progressImage.setImageResource(DrawableIds.pause)
                playImageLand.setImageResource(DrawableIds.pause)
                // Sound is turned back on if it was muted; player!! requires the player to exist
                // at this point.
                if (!voiceOn) {
                    voiceOn = true
                    voiceButton.setImageResource(DrawableIds.voice_on)
                    voiceLand.setImageResource(DrawableIds.voice_on)

                    player!!.unMute()
                }
                // Enum constants are single instances, so the identity check works as equality;
                // any speed other than normal is reset to index 2 and applied.
                if (getPlaybackRate() !== PlaybackRate.RATE_1) {
                    playbackRateIndex = 2
                    speedText.setText(getSpeedLabelRes())

                    getPlaybackRate().applyTo(player!!)
                }
            }
        }
    }

    lateinit var bottomNavigation: BottomNavigationView

    /**
     * The checks run in order: no premium finishes the activity; YouTube blocking turned off shows
     * a hint and finishes; otherwise notifications are handled on API 33+ and the layout is
     * applied.
     */
    override fun onStart() {
        super.onStart()
        if (videoInfo == null) return
        if (!BlockSettingsHelper.isPremium(requireActivity())) {
            requireActivity().finish()
            return
        } else if (!BlockSettingsHelper.isYoutubeBlock(requireActivity())) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(requireActivity(), StringResourceIds.youtube_off_hint, 1).show()
            requireActivity().finish()
            return
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                // A result other than 0 (PERMISSION_GRANTED) means notifications are not yet
                // allowed.
                if (requireActivity().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    // When the system asks for a rationale, a confirm dialog runs first, and its
                    // positive action sends the same request; request code 1001 is matched in
                    // onRequestPermissionsResult.
                    if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        DialogUtils.showConfirmDialog(
                            requireActivity(),
                            getString(StringResourceIds.notification_permission_hint)
                        ) { dialogInterface, i ->
                            requestPermissions(
                                arrayOf("android.permission.POST_NOTIFICATIONS"),
                                1001
                            )
                        }
                    } else {
                        requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1001)
                    }
                } else if (BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
                    // Only reached on API 33+ with the permission already granted; below API 33
                    // onStart does not start the service.
                    updatePlaybackService(true)
                }
            }
            if (isShort) {
                // Shorts use the in-place fullscreen layout; every other video is laid out by
                // orientation.
                applyFullscreen()
            } else {
                applyOrientationLayout()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (videoInfo == null) return
        // Without background play, the play icon is shown when the fragment stops.
        if (!BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            progressImage.setImageResource(DrawableIds.play)
            playImageLand.setImageResource(DrawableIds.play)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        requireActivity().unregisterReceiver(receiver)
    }

    /**
     * Takes the video from the activity if it has one. Otherwise it parses a shared link from the
     * extras: it sets isShort and the requested orientation, builds a new YoutubeVideo record and
     * starts a BackgroundTask. Unusable links are sent to the browser. Either way, the service
     * gets the new token when background play is on.
     */
    fun loadVideo() {
        val video: YoutubeVideo? = (requireActivity() as YoutubeTaskActivity).video
        videoInfo = video
        if (video == null) {
            val extras: BaseBundle? = (requireActivity() as YoutubeTaskActivity).extras
            if (extras != null) {
                // The shared text comes from EXTRA_TEXT; a missing value becomes "" and falls
                // through every branch without effect.
                val string = extras.getString("android.intent.extra.TEXT") ?: ""
                val substring = if (string.indexOf("http") >= 0) string.substring(string.indexOf("http")) else ""
                if (!TextUtils.isEmpty(substring)) {
                    // flags[0]: live stream link, flags[1]: shorts link
                    val flags = booleanArrayOf(false, false)
                    var videoId: String
                    if (substring.startsWith("https://youtu.be/")) {
                        videoId = substring.substring(17)
                        val indexOf: Int = videoId.indexOf("?")
                        if (indexOf >= 0) {
                            videoId = videoId.substring(0, indexOf)
                        }
                    } else if (!substring.startsWith("https://youtube.com/watch?") && !substring.startsWith(
                            "https://m.youtube.com/watch?"
                        ) && !substring.startsWith("https://music.youtube.com/watch?")
                    ) {
                        // Links that are neither short links nor watch links are checked for the
                        // live and shorts forms; anything else, including other hosts, gets an
                        // empty id.
                        val startsWith = substring.startsWith("https://youtube.com/live/")
                        var path = ""
                        if (startsWith || substring.startsWith(
                                "https://www.youtube.com/live/"
                            ) || substring.startsWith(
                                "https://youtube.com/shorts/"
                            ) || substring.startsWith("https://www.youtube.com/shorts/")
                        ) {
                            if (substring.startsWith("https://youtube.com/live/")) {
                                flags[0] = true
                                // Each offset is the length of the matched prefix: 25 for
                                // youtube.com/live/, 29 for www live, 27 for youtube.com/shorts/,
                                // 31 for www shorts.
                                path = substring.substring(25)
                            } else if (substring.startsWith("https://www.youtube.com/live/")) {
                                flags[0] = true
                                path = substring.substring(29)
                            } else if (substring.startsWith("https://youtube.com/shorts/")) {
                                flags[1] = true
                                path = substring.substring(27)
                            } else if (substring.startsWith("https://www.youtube.com/shorts/")) {
                                flags[1] = true
                                path = substring.substring(31)
                            }
                            val stringBuilder2 = StringBuilder()
                            // Copies the path up to the first '?', e.g. "abc123?feature=share"
                            // becomes "abc123".
                            for (element in path) {
                                if (element == '?') {
                                    break
                                }
                                stringBuilder2.append(element)
                            }
                            videoId = stringBuilder2.toString()
                        } else {
                            videoId = ""
                        }
                    } else {
                        // 26 is the length of the youtube.com watch prefix and 28 that of the
                        // m.youtube.com one; the music prefix is cut at 28 too, and the "v="
                        // search below skips whatever query text remains before the id.
                        videoId =
                            substring.substring(if (substring.startsWith("https://youtube.com/watch?")) 26 else 28)
                        // Takes the characters after "v=" up to the next '&' or the end, e.g.
                        // "v=abc123&t=5" becomes "abc123"; with no "v=" the whole remainder is
                        // used as the id.
                        val indexOf2: Int = videoId.indexOf("v=")
                        if (indexOf2 >= 0) {
                            val stringBuilder = StringBuilder()
                            var index = indexOf2 + 2
                            while (index != videoId.length) {
                                val ch: Char = videoId.get(index)
                                if (ch == '&') {
                                    break
                                }
                                stringBuilder.append(ch)
                                index++
                            }
                            videoId = stringBuilder.toString()
                        }
                    }
                    if (TextUtils.isEmpty(videoId)) {
                        // Not a playable video link: open it in the browser instead
                        videoUrl = substring
                        val intent: Intent = Intent(requireActivity(), BrowserActivity::class.java)
                        intent.putExtra("url", videoUrl)
                        intent.putExtra("new", true)
                        startActivity(intent)
                        requireActivity().finish()
                        return
                    }
                    // Shorts lock the activity to portrait. Other videos leave the orientation to
                    // the system.
                    isShort = flags[1]
                    // A new video always starts outside shorts fullscreen.
                    fullScreenMode = false
                    requireActivity().requestedOrientation = if (!isShort) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // videoInfo was set to the null video above, so in this branch a new record is
                    // built every time.
                    if (videoInfo == null) {
                        videoInfo = YoutubeVideo().also { newVideo ->
                            // Shorts are stored with a "1&" prefix
                            if (isShort) {
                                newVideo.youtubeId = "1&" + videoId
                            } else {
                                newVideo.youtubeId = videoId
                            }
                            newVideo.isLike = false
                            newVideo.isDeleted = false
                            // The timestamp is the time the link was opened, in epoch
                            // milliseconds.
                            newVideo.timestamp = System.currentTimeMillis()
                        }
                    }
                    // Live links skip the BackgroundTask; videos and shorts get one with both the
                    // id and the full link.
                    if (!flags[0]) {
                        MainApplication.instance.executor.execute(
                            BackgroundTask(
                                videoId,
                                substring,
                                16,
                                this
                            )
                        )
                    }
                }
            }
        } else {
            video.videoId()
            // An existing video gets its timestamp refreshed before its task is queued.
            videoInfo!!.timestamp = System.currentTimeMillis()
            MainApplication.instance.executor.execute(
                BackgroundTask(
                    videoInfo!!.youtubeId,
                    null,
                    this,
                    16
                )
            )
            val current: YoutubeVideo = videoInfo!!
            // Short ids carry a "1&" prefix: "1&abc123" has prefix "1", so isShort is true, and
            // "abc123" has no '&', so it is false.
            val indexOf3: Int = current.youtubeId.indexOf("&")
            isShort =
                if (indexOf3 >= 0) current.youtubeId.substring(0, indexOf3) == "1" else false
            fullScreenMode = false
            requireActivity().requestedOrientation = if (!isShort) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The bound service gets the new token only when background play is on and the service is
        // connected.
        if (BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            try {
                if (playerService != null) {
                    playerService!!.setToken(videoInfo!!.videoId())
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs only when the activity handles the change itself instead of being recreated; in
     * landscape the overlay is also scheduled to hide.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (!inPictureInPicture) {
            applyOrientationLayout()
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scheduleHideControls()
            }
        }
    }

    fun cueVideo() {
        // Requires both player and videoInfo. A RESUMED fragment loads (plays) the video, any other
        // state only cues it; both start at 0.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) player!!.loadVideo(videoInfo!!.videoId(), 0f) else player!!.cueVideo(videoInfo!!.videoId(), 0f)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Seeks only when the drag ends; the progress value is divided by 100, so a progress of 12345
     * seeks to 123.45 seconds.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (player != null) {
            val position = progressBar.progress / 100.0f
            player!!.seekTo(position)
        }
    }

    /**
     * The switch is reverted on API 33+ when notifications are not granted. Setting isChecked to
     * false fires this listener again with false, so the else branch then stores false, turns
     * background playback off and shows the "off" toast.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked && requireActivity().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0 && Build.VERSION.SDK_INT >= 33) {
            backgroundSwitch.isChecked = false
            Toast.makeText(requireActivity(), StringResourceIds.notification_permission_hint, 0).show()
        } else {
            // The setting is written to the "block_sp" preferences under "background_play".
            requireActivity().getSharedPreferences("block_sp", 0).edit().putBoolean("background_play", isChecked).apply()
            playerView!!.enableBackgroundPlayback(isChecked)
            // Turning the switch off still starts the service, with show_notification false.
            updatePlaybackService(isChecked)
            val makeText: android.widget.Toast = android.widget.Toast.makeText(
                requireActivity(),
                getString(if (isChecked) StringResourceIds.youtube_background_play_on else StringResourceIds.youtube_background_play_off),
                0
            )
            // Gravity 48 is Gravity.TOP, so the toast appears at the top of the screen.
            makeText.setGravity(48, 0, 0)
            makeText.show()
        }
    }

    override fun onClick(view: View) {
        if (view.id == ViewIds.play_speed) {
            if (speedPopup == null) {
                if (player != null) {
                    // All seven speed entries share one listener; the popup opens only once a
                    // player exists.
                    val popupView: View = layoutInflater.inflate(LayoutIds.item_play_speed_select, null as ViewGroup?)
                    val playerClickListener: PlayerClickListener = PlayerClickListener(this, 0)
                    (popupView.findViewById<View>(ViewIds.speed_1)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_2)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_3)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_4)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_5)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_6)).setOnClickListener(playerClickListener)
                    (popupView.findViewById<View>(ViewIds.speed_7)).setOnClickListener(playerClickListener)
                    // -2 is WRAP_CONTENT for both sizes; the popup is kept in speedPopup and
                    // anchored below the speed label.
                    PopupWindow(popupView, -2, -2).also { speedPopup = it }.also { it.showAsDropDown(speedText) }
                }
            } else {
                // A second tap on the label closes the open popup.
                speedPopup!!.dismiss()
                speedPopup = null as PopupWindow?
            }
        } else {
            if (view.id == ViewIds.fullscreen) {
                if (isShort) {
                    fullScreenMode = !fullScreenMode
                    applyFullscreen()
                } else {
                    // This flips the requested orientation. Shorts instead toggle the in-place
                    // fullscreen layout.
                    requireActivity().requestedOrientation = if (getResources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else if (view.id == ViewIds.play_button || view.id == ViewIds.play_image_land) {
                togglePlayPause()
            } else if (view.id == ViewIds.back_15 || view.id == ViewIds.back_15_land) {
                rewind()
            } else if (view.id == ViewIds.forward_15 || view.id == ViewIds.forward_15_land) {
                fastForward()
            } else if (view.id == ViewIds.loop || view.id == ViewIds.loop_land) {
                // Both the portrait and the landscape loop icons are kept in step.
                loopEnabled = !loopEnabled
                if (loopEnabled) {
                    loopButton.setImageResource(DrawableIds.loop_on)
                    loopLand.setImageResource(DrawableIds.loop_on)
                } else {
                    loopButton.setImageResource(DrawableIds.loop_off)
                    loopLand.setImageResource(DrawableIds.loop_off)
                }
            } else if (view.id == ViewIds.voice || view.id == ViewIds.voice_land) {
                toggleVoice()
            } else if (view.id == ViewIds.pip) {
                // Picture-in-picture needs API 26; on older versions the button does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    requireActivity().enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            } else if (view.id == ViewIds.history_navi) {
                (requireActivity() as YoutubeTaskActivity).showListFragment(true, true)
            } else if (view.id == ViewIds.like_navi) {
                (requireActivity() as YoutubeTaskActivity).showListFragment(false, true)
            } else if (view.id == ViewIds.like || view.id == ViewIds.like_land) {
                // Both like buttons are disabled before the like task is queued on the app
                // executor.
                likeButton.setEnabled(false)
                likeButtonLand.setEnabled(false)

                MainApplication.instance.executor.execute(PlayerRunnable(this, 1))
            }
        }
        // Any tap other than the PiP button restarts the three-second auto-hide while in landscape
        // or in shorts fullscreen.
        if (view.id != ViewIds.pip &&
            (MainApplication.instance.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isShort && fullScreenMode)
        ) {
            scheduleHideControls()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The flag is stored before the relayout, so applyOrientationLayout picks the full-bleed
        // branch while in PiP.
        inPictureInPicture = isInPictureInPictureMode
        applyOrientationLayout()
        if (inPictureInPicture) {
            setControlsVisible(false)
        }
    }

    override
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The service starts only for request 1001 with the first result granted (0) and
        // background play still enabled.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == 0 && BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            updatePlaybackService(true)
        }
    }

    /**
     * Shorts version of the layout switch. Fullscreen stretches the player to MATCH_PARENT (-1),
     * moves progress and times to the bottom (rule 12, ALIGN_PARENT_BOTTOM) and centers the bottom
     * controls (rule 15). Otherwise the player goes below the toolbar (rule 3, BELOW) with
     * margins.
     */
    fun applyFullscreen() {
        val layoutParams: RelativeLayout.LayoutParams = playerView!!.layoutParams as RelativeLayout.LayoutParams
        if (fullScreenMode) {
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = -1
            layoutParams.removeRule(3)
            playerView!!.layoutParams = layoutParams
            val layoutParams2: RelativeLayout.LayoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.removeRule(3)
            // Rule 2 (ABOVE) keeps the seek bar directly over the progress text once both sit at
            // the bottom.
            layoutParams2.addRule(2, ViewIds.progress_text)
            progressBar.layoutParams = layoutParams2
            val layoutParams3: RelativeLayout.LayoutParams = progressText.layoutParams as RelativeLayout.LayoutParams
            layoutParams3.removeRule(3)
            // addRule with -1 (RelativeLayout.TRUE) turns on a rule that takes no anchor view.
            layoutParams3.addRule(12, -1)
            progressText.layoutParams = layoutParams3
            val layoutParams4: RelativeLayout.LayoutParams = timeText.layoutParams as RelativeLayout.LayoutParams
            layoutParams4.removeRule(3)
            layoutParams4.addRule(12, -1)
            timeText.layoutParams = layoutParams4
            val layoutParams5: RelativeLayout.LayoutParams = bottomLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams5.removeRule(3)
            layoutParams5.removeRule(2)
            layoutParams5.addRule(15, -1)
            // -2 is WRAP_CONTENT, so the centered controls keep their own height.
            layoutParams5.height = -2
            bottomLayout.layoutParams = layoutParams5
            titleText.visibility = View.GONE
            naviLayout.visibility = View.GONE
            bottomNavigation.visibility = View.GONE
            // The fullscreen branch returns before the shared view resets below, so the toolbar
            // and the landscape controls keep their current visibility.
            return
        }
        val dimensionPixelSize: Int = resources.getDimensionPixelSize(DimenResIds.material_design_unit)
        // Margins are one design unit at top and bottom and two at the sides.
        layoutParams.setMargins(dimensionPixelSize * 2, dimensionPixelSize, dimensionPixelSize * 2, dimensionPixelSize)
        layoutParams.height = -2
        layoutParams.addRule(3, ViewIds.toolbar)
        playerView!!.layoutParams = layoutParams
        fullScreen.setImageResource(DrawableIds.youtube_full)
        loopLand.visibility = View.GONE
        voiceLand.visibility = View.GONE
        val layoutParams6: RelativeLayout.LayoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
        // Restores the stacked order: seek bar below the title, texts below the seek bar, bottom
        // layout between the texts and the navigation.
        layoutParams6.addRule(3, ViewIds.title)
        layoutParams6.removeRule(2)
        progressBar.layoutParams = layoutParams6
        val layoutParams7: RelativeLayout.LayoutParams = progressText.layoutParams as RelativeLayout.LayoutParams
        layoutParams7.addRule(3, ViewIds.video_progress)
        layoutParams7.removeRule(12)
        progressText.layoutParams = layoutParams7
        val layoutParams8: RelativeLayout.LayoutParams = timeText.layoutParams as RelativeLayout.LayoutParams
        layoutParams8.addRule(3, ViewIds.video_progress)
        layoutParams8.removeRule(12)
        timeText.layoutParams = layoutParams8
        val layoutParams9: RelativeLayout.LayoutParams = bottomLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams9.addRule(3, ViewIds.progress_text)
        layoutParams9.addRule(2, ViewIds.navi_layout)
        layoutParams9.removeRule(15)
        // -1 is MATCH_PARENT, so the bottom layout fills the space between its two anchors.
        layoutParams9.height = -1
        bottomLayout.layoutParams = layoutParams9
        landLayout.visibility = View.GONE
        videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent))
        toolbar.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        titleLayout.visibility = View.VISIBLE
        titleText.visibility = View.VISIBLE
        if (AppConfig.flavor == 3) {
            bottomNavigation.visibility = View.VISIBLE
        } else {
            // Non-3 flavors hide the navigation row under parental control.
            naviLayout.visibility = if (BlockSettingsHelper.isParentControl(requireActivity())) View.GONE else View.VISIBLE
        }
        likeButtonLand.visibility = View.GONE
    }

    /**
     * Used by bindService in onViewCreated.
     */
    val serviceConnection = PlayerConnection(this, 2)

    fun togglePlayPause() {
        if (playerState == null) {
            return
        }
        // The choice uses the target state at the moment of the tap: PLAYING pauses, any other
        // state plays.
        if (playerState!!.target as PlayerState? == PlayerState.PLAYING) {

            player!!.pause()
            progressImage.setImageResource(DrawableIds.play)
            playImageLand.setImageResource(DrawableIds.play)
        } else {

            player!!.play()
            progressImage.setImageResource(DrawableIds.pause)
            playImageLand.setImageResource(DrawableIds.pause)
        }
        if (BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            try {
                if (playerService != null) {
                    // The service gets true when the target is not PLAYING at this point.
                    playerService!!.setDarkMode(playerState!!.target as PlayerState? != PlayerState.PLAYING)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    fun rewind() {
        if (player != null) {
            // Example: at 10 s the target is -5, clamped to 0.
            var position = currentTime - 15.0f
            if (position < 0.0f) {
                position = 0.0f
            }

            player!!.seekTo(position)
        }
    }

    fun fastForward() {
        if (player != null) {
            // Example: with duration 100 and currentTime 90 the target is 105, clamped to 100.
            var position = currentTime + 15.0f
            if (position > duration) {
                position = duration
            }

            player!!.seekTo(position)
        }
    }

    fun toggleVoice() {
        voiceOn = !voiceOn
        if (voiceOn) {
            voiceButton.setImageResource(DrawableIds.voice_on)
            voiceLand.setImageResource(DrawableIds.voice_on)

            // player!! requires the player to exist; the icon state flips even before that is
            // checked.
            player!!.unMute()
        } else {
            voiceButton.setImageResource(DrawableIds.voice_off)
            voiceLand.setImageResource(DrawableIds.voice_off)

            player!!.mute()
        }
        if (BlockSettingsHelper.isBackgroundPlayEnabled(requireActivity())) {
            try {
                if (playerService != null) {
                    // The service gets true while sound is off.
                    playerService!!.setEnabled(!voiceOn)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Normal videos switch the landscape controls, shorts switch the bottom controls; both set the
     * overlay tint. Hiding also closes the speed popup.
     */
    fun setControlsVisible(visible: Boolean) {
        controlsShown = visible
        if (!isShort) {
            if (visible) {
                videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent_3))
                toolbar.visibility = View.VISIBLE
                titleLayout.visibility = View.VISIBLE
                landLayout.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
                return
            }
            // Flag 6 hides the navigation and status bars again each time the controls are hidden.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(6)
            videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent))
            toolbar.visibility = View.GONE
            titleLayout.visibility = View.GONE
            landLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressText.visibility = View.GONE
            timeText.visibility = View.GONE
            if (speedPopup != null) {
                speedPopup!!.dismiss()
                speedPopup = null as PopupWindow?
            }
        } else if (visible) {
            videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent_3))
            toolbar.visibility = View.VISIBLE
            titleLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE
            timeText.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
        } else {
            videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent))
            toolbar.visibility = View.GONE
            titleLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressText.visibility = View.GONE
            timeText.visibility = View.GONE
            bottomLayout.visibility = View.GONE
            if (speedPopup != null) {
                speedPopup!!.dismiss()
                speedPopup = null as PopupWindow?
            }
        }
    }

    fun scheduleHideControls() {
        val autoHideRunnable: AutoHideRunnable = AutoHideRunnable(this)
        // Only the most recently scheduled hide task stays active
        val it: MutableIterator<AutoHideRunnable> = hideTasks.iterator()
        while (it.hasNext()) {
            it.next().active = false
        }
        hideTasks.add(autoHideRunnable)
        // Runs 3000 ms after the last call, since each call deactivates every earlier task.
        handler!!.postDelayed(autoHideRunnable, 3000)
    }

    fun getSpeedLabelRes(): Int {
        // Index 0 to 6 maps to the seven speed labels; any other index returns 0.
        when (playbackRateIndex) {
            0 -> {
                return StringResourceIds.youtube_play_speed_1
            }
            1 -> {
                return StringResourceIds.youtube_play_speed_2
            }
            2 -> {
                return StringResourceIds.youtube_play_speed_3
            }
            3 -> {
                return StringResourceIds.youtube_play_speed_4
            }
            4 -> {
                return StringResourceIds.youtube_play_speed_5
            }
            5 -> {
                return StringResourceIds.youtube_play_speed_6
            }
            6 -> {
                return StringResourceIds.youtube_play_speed_7
            }
            else -> return 0
        }
    }

    fun getPlaybackRate(): PlaybackRate {
        // Index 2 and any index out of range both give RATE_1.
        return when (playbackRateIndex) {
            0 -> PlaybackRate.RATE_0_25
            1 -> PlaybackRate.RATE_0_5
            3 -> PlaybackRate.RATE_1_25
            4 -> PlaybackRate.RATE_1_5
            5 -> PlaybackRate.RATE_1_75
            6 -> PlaybackRate.RATE_2
            else -> PlaybackRate.RATE_1
        }
    }

    fun applyOrientationLayout() {
        if (Build.VERSION.SDK_INT < 26 || !requireActivity().getPackageManager()
                .hasSystemFeature("android.software.picture_in_picture")
        ) {
            // The PiP button is hidden below API 26 or without the picture-in-picture feature;
            // nothing here shows it again.
            pipButton.visibility = View.GONE
        }
        // Any orientation other than portrait uses the full-bleed layout, and so does
        // picture-in-picture. Flag 6 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and
        // SYSTEM_UI_FLAG_FULLSCREEN (4). The portrait branch clears it with 0.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT || inPictureInPicture) {
            requireActivity().window.decorView.systemUiVisibility = 6
            backImage.visibility = View.GONE
            // As in applyFullscreen, the player fills the parent, and progress and times sit at
            // the bottom under the seek bar; the landscape controls replace the bottom layout.
            val layoutParams: RelativeLayout.LayoutParams = playerView!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = -1
            layoutParams.removeRule(3)
            playerView!!.layoutParams = layoutParams
            fullScreen.setImageResource(DrawableIds.small_screen)
            loopLand.visibility = View.VISIBLE
            voiceLand.visibility = View.VISIBLE
            val layoutParams2: RelativeLayout.LayoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.removeRule(3)
            layoutParams2.addRule(2, ViewIds.progress_text)
            progressBar.layoutParams = layoutParams2
            val layoutParams3: RelativeLayout.LayoutParams = progressText.layoutParams as RelativeLayout.LayoutParams
            layoutParams3.removeRule(3)
            layoutParams3.addRule(12, -1)
            progressText.layoutParams = layoutParams3
            val layoutParams4: RelativeLayout.LayoutParams = timeText.layoutParams as RelativeLayout.LayoutParams
            layoutParams4.removeRule(3)
            layoutParams4.addRule(12, -1)
            timeText.layoutParams = layoutParams4
            bottomLayout.visibility = View.GONE
            landLayout.visibility = View.VISIBLE
            videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent_3))
            titleText.visibility = View.GONE
            naviLayout.visibility = View.GONE
            bottomNavigation.visibility = View.GONE
            likeButtonLand.visibility = View.VISIBLE
            return
        }
        // Portrait clears the flags, so the system bars return.
        requireActivity().window.decorView.systemUiVisibility = 0
        backImage.visibility = View.VISIBLE
        val layoutParams5: RelativeLayout.LayoutParams = playerView!!.layoutParams as RelativeLayout.LayoutParams
        val dimensionPixelSize: Int = resources.getDimensionPixelSize(DimenResIds.material_design_unit)
        layoutParams5.setMargins(dimensionPixelSize * 2, dimensionPixelSize, dimensionPixelSize * 2, dimensionPixelSize)
        layoutParams5.height = -2
        layoutParams5.addRule(3, ViewIds.toolbar)
        // The player goes below the toolbar with the same design-unit margins as the
        // non-fullscreen shorts layout.
        playerView!!.layoutParams = layoutParams5
        fullScreen.setImageResource(DrawableIds.youtube_full)
        loopLand.visibility = View.GONE
        voiceLand.visibility = View.GONE
        val layoutParams6: RelativeLayout.LayoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
        layoutParams6.addRule(3, ViewIds.title)
        layoutParams6.removeRule(2)
        progressBar.layoutParams = layoutParams6
        val layoutParams7: RelativeLayout.LayoutParams = progressText.layoutParams as RelativeLayout.LayoutParams
        layoutParams7.addRule(3, ViewIds.video_progress)
        layoutParams7.removeRule(12)
        progressText.layoutParams = layoutParams7
        val layoutParams8: RelativeLayout.LayoutParams = timeText.layoutParams as RelativeLayout.LayoutParams
        layoutParams8.addRule(3, ViewIds.video_progress)
        layoutParams8.removeRule(12)
        timeText.layoutParams = layoutParams8
        bottomLayout.visibility = View.VISIBLE
        landLayout.visibility = View.GONE
        videoLayout.setBackgroundColor(requireActivity().getColor(ColorResIds.transparent))
        toolbar.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        titleLayout.visibility = View.VISIBLE
        titleText.visibility = View.VISIBLE
        if (AppConfig.flavor == 3) {
            bottomNavigation.visibility = View.VISIBLE
        } else {
            naviLayout.visibility = if (BlockSettingsHelper.isParentControl(requireActivity())) View.GONE else View.VISIBLE
        }
        likeButtonLand.visibility = View.GONE
    }

    /**
     * Starts YoutubeService with the notification switch, the current mute and pause state, and
     * the video id under "image".
     */
    fun updatePlaybackService(showNotification: Boolean) {
        val intent = Intent(requireActivity(), YoutubeService::class.java)
        intent.putExtra("show_notification", showNotification)
        intent.putExtra("mute", !voiceOn)
        // pause is false while playerState is null, and otherwise true for any target other than
        // PLAYING.
        intent.putExtra("pause", playerState != null && playerState!!.target as PlayerState? != PlayerState.PLAYING)
        intent.putExtra("image", videoInfo!!.videoId())
        // API 26 and later require startForegroundService for a service started from here in the
        // background.
        if (Build.VERSION.SDK_INT >= 26) {
            requireActivity().startForegroundService(intent)
        } else {
            requireActivity().startService(intent)
        }
    }

    fun updateLikeButtons() {
        // Picks the filled or empty heart for both orientations from videoInfo.isLike, which must
        // be non-null.
        if (videoInfo!!.isLike) {
            likeButton.setImageResource(DrawableIds.like_on)
            likeButtonLand.setImageResource(DrawableIds.like_on_land)
            return
        }
        likeButton.setImageResource(DrawableIds.like_off)
        likeButtonLand.setImageResource(DrawableIds.like_off_land)
    }

    fun loadThumbnail() {
        if (getResources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Glide.with fails on a fragment that is not attached.
            val requestManager = Glide.with(this)
            // Loads the video's maxresdefault still from img.youtube.com into the back image.
            val url = "https://img.youtube.com/vi/" + videoInfo!!.videoId() + "/maxresdefault.jpg"
            val requestBuilder = requestManager.load(url)
            // The image is center-cropped to the view, then given corners with a 16 px radius.
            val transformations = arrayOf(CenterCrop(), RoundedCorners(16))
            val transformation = MultiTransformation(*transformations)
            requestBuilder.apply(RequestOptions().transform(transformation)).into(backImage)
        }
    }
}
