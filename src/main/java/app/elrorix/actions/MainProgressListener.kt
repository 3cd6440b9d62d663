/*
 * Serves the main activity both as a progress listener and as an activity-result callback, and
 * writes straight into the activity's fields and state.
 */
package app.elrorix.actions

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.filter.ProgressListener
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity

class MainProgressListener(@JvmField val activity: ElroRixMainActivity) : ActivityResultCallback<ActivityResult>, ProgressListener {
    override fun onProgress(current: Int, total: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle progress updates to at most one every 100 ms
        if (currentTimeMillis - activity.launchTime > 100) {
            activity.launchTime = currentTimeMillis
            // Progress is stored as a fraction; for example, 3 of 12 gives 0.25. A total of 0
            // gives Infinity or NaN through float division.
            activity.dragOffset.floatValue = current.toFloat() / total
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val i = ElroRixMainActivity.DEFAULT_CODE
        // -1 is Activity.RESULT_OK, so the activity finishes only on a successful result.
        if (result.resultCode == -1) {
                activity.finish()
        }
    }
}
