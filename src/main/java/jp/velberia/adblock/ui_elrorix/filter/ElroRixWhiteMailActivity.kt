/*
 * Shows nothing but the feedback dialog in the app theme. The entry the user picks is turned into
 * a detail string and sent through SupportActivity.sendFeedback, and the screen finishes when the
 * dialog is dismissed.
 */
package jp.velberia.adblock.ui_elrorix.filter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.adblock.util.showCounterDialog
import app.resources.StringResourceIds
import jp.velberia.adblock.ui.support.SupportActivity
import theme.AppTheme

/**
 * Asks for an allowed site by feedback mail, as the classic filter screen does: the feedback
 * dialog opens on entry 3 ("a site or app does not work"), and sending or cancelling closes it.
 */
class ElroRixWhiteMailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                showCounterDialog(3, { finish() }) { index, withLog ->
                    val detail = when (index) {
                        0 -> StringResourceIds.support_feedback_1
                        1 -> StringResourceIds.support_feedback_2
                        2 -> StringResourceIds.support_feedback_3
                        3 -> StringResourceIds.support_feedback_4
                        else -> StringResourceIds.support_feedback_5
                    }
                    // this is the activity here. sendFeedback gets it together with the chosen
                    // index, the log flag and the resolved text.
                    SupportActivity.sendFeedback(this, index, withLog, getString(detail))
                }
            }
        }
    }
}
