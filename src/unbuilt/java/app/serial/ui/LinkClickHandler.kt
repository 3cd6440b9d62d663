/*
 * Opens a clicked link from the activity's annotated string with a VIEW intent. Both type values
 * run the same lookup and launch, so type does not change the behavior.
 */
package app.serial.ui

import android.content.Intent
import android.net.Uri
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import richtext.AnnotatedLinkRange

class LinkClickHandler(
    val activity: ElroRixSerialResetActivity,
    val type: Int,
) : Function1<Int, Unit> {
    /**
     * Only annotations tagged "URL" whose range covers the clicked offset are considered, and the
     * first match is used. A click outside any link starts nothing.
     */
    override fun invoke(position: Int) {
        when (type) {
            0 -> {
                (activity.mAnnotatedLinkString
                    .getStringAnnotations(position, position, "URL")
                    .firstOrNull() as AnnotatedLinkRange?)
                    ?.let { range ->
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(range.item as String),
                            )
                        )
                    }
            }
            else -> {
                (activity.mAnnotatedLinkString
                    .getStringAnnotations(position, position, "URL")
                    .firstOrNull() as AnnotatedLinkRange?)
                    ?.let { range ->
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(range.item as String),
                            )
                        )
                    }
            }
        }
    }
}
