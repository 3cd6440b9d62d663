/*
 * Material 3 dialogs for the TV screen, called with loosely typed arguments. Callbacks arrive as
 * Any? and are cast to no-argument functions, and each body runs through lowered on the composer
 * it is given.
 */
package app.tv.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.adblock.util.DialogKt
import app.tv.ui.TvScreenContent
import app.tv.widgets.Lowered
import app.tv.widgets.lowered
import jp.velberia.adblock.ui_tv.TVMainActivity
import license.ui.DialogButtonContent

/** The TV screen's dialogs as the lowered code calls them (…, composer, changed). */
object TvDialogs {
    /** The app's loading dialog while show is set. */
    fun busyIndicator(show: Boolean, composer: Any?, changed: Int) = DialogKt.showDialogIf(show, composer, changed)

    /** A message with an OK button; OK and dismissing call onDismiss. */
    @Suppress("UNCHECKED_CAST")
    fun messageDialog(show: Boolean, title: String?, message: String?, titleRes: Int, onDismiss: Any?, composer: Any?, changed: Int) = lowered(composer) {
        // When show is false nothing is drawn, so the caller closes the dialog by clearing show.
        if (show) {
            // One lambda serves both the OK button and dismissal; its result is dropped to fit
            // AlertDialog's Unit callback. A null title leaves out the title slot, and a null
            // message shows empty text.
            val dismiss = { (onDismiss as () -> Any?)(); Unit }
            AlertDialog(dismiss, { TextButton(dismiss) { Lowered(DialogButtonContent.okButton) } },
                title = title?.let { { Text(it) } }, text = { Text(message ?: "") })
        }
    }

    /** The update offer: text, a download button labelled labelRes, and cancel. */
    @Suppress("UNCHECKED_CAST")
    fun downloadDialog(title: String?, text: String, labelRes: Int, onCancel: Any?, onDownload: Any?, composer: Any?, changed: Int) = lowered(composer) {
        // cancel handles both the cancel button and a dismiss request. The download button only
        // calls onDownload and does not close the dialog itself.
        val cancel = { (onCancel as () -> Any?)(); Unit }
        AlertDialog(cancel, { TextButton({ (onDownload as () -> Any?)() }) { Text(stringResource(labelRes)) } },
            dismissButton = { TextButton(cancel) { Lowered(DialogButtonContent.cancelButton) } },
            title = title?.let { { Text(it) } }, text = { Text(text) })
    }

    /** The update download's progress (TvScreenContent 1) with its cancel button (TvScreenContent 0). */
    fun downloadProgress(activity: TVMainActivity, composer: Any?) = lowered(composer) {
        // The dismiss request does nothing and back and outside taps are off, so this dialog
        // leaves only when the caller stops drawing it.
        AlertDialog({}, { Lowered(TvScreenContent(activity, 0)) }, text = { Lowered(TvScreenContent(activity, 1)) },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false))
    }
}
