/*
 * Handles a video action for the YouTube list fragment. Any kind other than 0 opens the video.
 * When BlockSettingsHelper.useInAppPlayer returns true it uses
 * YoutubeTaskActivity.getFragmentPair; otherwise it sends a VIEW intent with the YouTube app
 * scheme and falls back to a web watch address. Kind 0 toggles the like on the application
 * executor through VideoToggleTask(1, ...), and does nothing while fragment.pending is true.
 */
package elrorix.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import model.YoutubeVideo

class OpenVideoAction(val kind: Int, val fragment: ElroRixYoutubeListFragment, val video: YoutubeVideo): Function0<Unit> {
    override fun invoke() {
        if (kind != 0) {
            val isTaskActivity = BlockSettingsHelper.useInAppPlayer(fragment.requireActivity())

            if (isTaskActivity) {
                val youtubeTaskActivity = fragment.requireActivity() as YoutubeTaskActivity
                youtubeTaskActivity.getFragmentPair(video, true)
            } else {
                val uri1: Uri = Uri.parse("vnd.youtube:" + video.videoId())
                val uri2: Uri = Uri.parse("http://www.youtube.com/watch?v=" + video.videoId())
                val intent: Intent = Intent("android.intent.action.VIEW", uri1)
                val intent2: Intent = Intent("android.intent.action.VIEW", uri2)

                // Only an ActivityNotFoundException from the first intent leads to the web intent;
                // an exception from the fallback is not caught here.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    fragment.startActivity(intent2)
                }
            }
        } else {
            if (!fragment.pending) {
                // Liking at exactly 100 liked items puts the limit message in title and queues no
                // task; an unlike still goes through.
                if (!video.isLike && fragment.likeItems.size == 100) {
                    val str = fragment.getString(StringResourceIds.youtube_like_limit)
                    fragment.title.value = str
                } else {
                    // pending becomes true before the task is queued, so a later call returns at
                    // the check above until pending is cleared.
                    fragment.pending = true

                    val executor = MainApplication.instance.executor
                    val task = VideoToggleTask(1, fragment, video)
                    executor.execute(task)
                }
            }
        }
    }
}
