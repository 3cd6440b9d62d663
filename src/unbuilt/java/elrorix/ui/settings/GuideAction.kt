/*
 * Runs one of three actions for the YouTube list fragment, chosen by kind: kind 0 starts the guide
 * activity, kind 1 leaves player mode and shows the current fragment again or otherwise finishes
 * the activity, and any other kind sets the fragment's title to an empty string.
 */
package elrorix.ui.settings

import android.content.Intent
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment

class GuideAction(val fragment: ElroRixYoutubeListFragment, val kind: Int): Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                fragment.startActivity(Intent(activity, ElroRixYoutubeGuideActivity::class.java))
            }

            1 -> {
                // The cast throws ClassCastException unless the fragment's activity is a
                // YoutubeTaskActivity.
                val activity = fragment.requireActivity() as YoutubeTaskActivity

                if (activity.isPlayerMode) {
                    activity.isPlayerMode = false
                    activity.showCurrentFragment()
                } else {
                    activity.finish()
                }
            }

            else -> {
                fragment.title.value = ""
            }
        }
    }
}
