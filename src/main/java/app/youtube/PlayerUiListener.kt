/*
 * Forwards YouTube player events into a YoutubeFragment, or records only the last player state,
 * depending on which constructor built the listener. When the player is ready, the fragment
 * listener stores the player on the fragment. It then adds a second, state-only listener whose
 * target starts as UNKNOWN, places that listener in fragment.playerState, and only then calls
 * cueVideo. Later callbacks update the fragment's time text, duration text, progress bar and
 * quality list, and seek back to the start when playback ends with loopEnabled set.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerControl
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as PlayerEventListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import app.settings.helper.BlockSettingsHelper
import app.youtube2.YoutubeFragment
import org.json.JSONArray
import org.json.JSONException

class PlayerUiListener : PlayerEventListener {

    /**
     * kind fixes the role for the listener's lifetime. With kind 0, only state changes are
     * handled, and each one is stored in target. With kind 1, target is always cast to
     * YoutubeFragment.
     */
    val kind: Int
    var target: Any? = null

    constructor() : super() {
        kind = 0
    }

    constructor(fragment: YoutubeFragment) : super() {
        kind = 1
        target = fragment
    }

    override fun onReady(youTubePlayer: PlayerControl) {
        if (kind == 1) {
            val fragment = target as YoutubeFragment
            fragment.player = youTubePlayer

            // A kind-0 listener only keeps the latest player state
            val listener = PlayerUiListener()
            listener.target = PlayerState.UNKNOWN
            fragment.playerState = listener
            youTubePlayer.addListener(listener)

            // The player and the state listener are set up before cueVideo, so the state changes
            // caused by the load are recorded.
            fragment.cueVideo()
        } else {
            super.onReady(youTubePlayer)
        }
    }

    override fun onVideoId(youTubePlayer: PlayerControl, videoId: String) {
        if (kind == 0) {
            return
        }
        super.onVideoId(youTubePlayer, videoId)
    }

    override fun onStateChange(youTubePlayer: PlayerControl, state: PlayerState) {
        if (kind == 0) {
            target = state
        } else if (state == PlayerState.ENDED) {
            val fragment = target as YoutubeFragment
            // When loopEnabled is false, the ENDED state is left alone and playback stays stopped.
            if (fragment.loopEnabled) {
                // Loop: seek back to the start once playback has ended
                // The seek is posted to the player's handler rather than run inline.
                fragment.player!!.seekTo(0f)
            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: PlayerControl, second: Float) {
        if (kind == 0) {
            return
        }
        val fragment = target as YoutubeFragment
        fragment.currentTime = second
        fragment.timeText.text = BlockSettingsHelper.formatTime(second)
        // The bar counts hundredths of a second, the same unit as the max set from duration * 100.
        // For example, second 12.345 gives progress 1234 against a max of 3000 for a 30-second
        // video.
        fragment.progressBar.progress = (fragment.currentTime * 100).toInt()
    }

    override fun onVideoDuration(youTubePlayer: PlayerControl, duration: Float) {
        if (kind == 0) {
            return
        }
        val fragment = target as YoutubeFragment
        fragment.duration = duration
        fragment.progressText.text = BlockSettingsHelper.formatTime(duration)
        fragment.progressBar.max = (fragment.duration * 100).toInt()
    }

    fun onPlaybackQualityChange(youTubePlayer: PlayerControl, quality: String, current: String) {
        if (kind == 0) {
            return
        }
        val fragment = target as YoutubeFragment
        try {
            // quality is parsed as a JSON array. A value that fails to parse is printed and leaves
            // itemList untouched, because clear only runs after parsing succeeds.
            val arr = JSONArray(quality)
            fragment.itemList.clear()
            var i = 0
            while (i < arr.length()) {
                fragment.itemList.add(arr.getString(i))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
