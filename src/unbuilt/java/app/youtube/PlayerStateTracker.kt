/*
 * Keeps a snapshot of player status gathered from listener callbacks: the playing flag, the last
 * HTML5 player error, the current video id and the current second.
 */
package app.youtube

import app.player.PlayerEventListener
import app.player.PlayerControl
import app.player.PlayerError
import app.player.PlayerState

class PlayerStateTracker() : PlayerEventListener() {

    var isReady: Boolean = false
    var isPlaying: Boolean = false
    var error: PlayerError? = null
    var videoId: String? = null
    var currentSecond: Float = 0f

    override fun onError(youTubePlayer: PlayerControl, error: PlayerError) {
        // Other error kinds are ignored and do not clear an earlier HTML_5_PLAYER error.
        if (error == PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }

    override fun onVideoId(youTubePlayer: PlayerControl, videoId: String) {
        this.videoId = videoId
    }

    // Only states 2, 3 and 4 change the playing flag; 3 marks playback as running
    override fun onStateChange(youTubePlayer: PlayerControl, state: PlayerState) {
        // The match is on ordinal, so reordering the PlayerState constants changes which states
        // count as playing or stopped.
        when (state.ordinal) {
            3 -> {
                isPlaying = true
            }
            2,
            4 -> {
                isPlaying = false
            }
            else -> {
            }
        }
    }

    override fun onPlaybackQualityChange(youTubePlayer: PlayerControl, quality: String, current: String) {
    }

    override fun onCurrentSecond(youTubePlayer: PlayerControl, second: Float) {
        currentSecond = second
    }
}
