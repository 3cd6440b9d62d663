/*
 * Runs the policy-dialog flow in stages, passing the same five TextValue texts from one instance
 * to the next. The fetch listener submits a mode-0 or mode-2 instance to the application executor.
 * That instance reads the DaoManager entry for 50000 and continues only when it is empty. For
 * MainActivity, mode 0 posts a mode-1 copy to the UI thread, which builds an AlertDialog whose
 * message holds a tappable link. For ElroRixMainActivity, the texts are packed into a JSON string
 * and assigned to policyJson.
 */
package app.adblock.tasks

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.main.MainActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import org.json.JSONArray
import app.resources.ColorResIds
import app.resources.StringResourceIds
import app.resources.StyleIds
import app.settings.helper.BlockSettingsHelper
import app.task.TaskRunner
import ui.RunnableLinkSpan
import app.util.value.TextValue

/**
 * What run does depends on mode. Mode 0 checks the cached policy and re-posts itself as mode 1.
 * Mode 1 builds and shows the dialog. Any other value, including the 2 fixed by the
 * ElroRixMainActivity constructor, publishes the texts as a JSON array.
 */
class PolicyDialogTask private constructor(
    val mode: Int,
    val context: ComponentActivity,
    val title: TextValue,
    val message: TextValue,
    val positiveButton: TextValue,
    val negativeButton: TextValue,
    val linkUrl: TextValue
) : Runnable {

    /**
     * The ElroRixMainActivity form always fixes mode 2, so run takes the else branch.
     */
    constructor(title: TextValue, message: TextValue, positiveButton: TextValue, negativeButton: TextValue, linkUrl: TextValue, activity: ElroRixMainActivity)
        : this(2, activity, title, message, positiveButton, negativeButton, linkUrl)

    /**
     * The caller picks the mode; the fetch listener passes 0, and mode 0 creates the mode-1
     * instance itself.
     */
    constructor(activity: MainActivity, title: TextValue, message: TextValue, positiveButton: TextValue, negativeButton: TextValue, linkUrl: TextValue, mode: Int)
        : this(mode, activity, title, message, positiveButton, negativeButton, linkUrl)

    override fun run() {
        when (mode) {
            0 -> {
                val activity = context as MainActivity
                // TextUtils.isEmpty treats both null and "" as empty, so any non-empty stored
                // value stops the flow and nothing is shown.
                val cachedPolicy = DaoManager.instance.fetchSourceData(50000L)
                if (TextUtils.isEmpty(cachedPolicy)) {
                    // A fresh instance carries the same texts with mode 1, because mode 1 builds
                    // and shows views and must run on the UI thread.
                    activity.runOnUiThread(
                        PolicyDialogTask(activity, title, message, positiveButton, negativeButton, linkUrl, 1)
                    )
                }
            }

            1 -> {
                // This cast only checks the type; any other activity type throws
                // ClassCastException here.
                context as MainActivity
                val titleText = title.getText()
                val msgText = message.getText()
                val positiveText = positiveButton.getText()
                val negativeText = negativeButton.getText()
                val linkUrlText = linkUrl.getText()

                val onOkClick = ReloadClickListener()
                val linkName = context.getString(StringResourceIds.policy_dialog_link)
                val spannable = SpannableString(msgText)
                // Only the first occurrence of the resource link text is linked; for example,
                // "Read the Policy here" with link text "Policy" gives start 9 and end 15. If the
                // text is absent, indexOf returns -1 and setSpan rejects the range.
                var start = msgText.indexOf(linkName)
                var end = start + linkName.length
                var flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                // The span is drawn in the primary color, and a tap runs a TaskRunner built from
                // 10, the activity and the link text.
                val linkSpan = RunnableLinkSpan(
                    TaskRunner(
                        10,
                        context,
                        linkUrlText
                    ),
                    context.getColor(ColorResIds.primary)
                )

                spannable.setSpan(linkSpan, start, end, flag)
                val currentTheme = BlockSettingsHelper.getTheme(context)
                var customThemeId = StyleIds.TextAlertDialogTheme
                // A theme value of 0 keeps the day dialog style; any other value selects the night
                // style.
                if (currentTheme != 0) {
                    customThemeId = StyleIds.TextAlertDialogThemeNight
                }

                val builder = AlertBuilder(context, customThemeId)
                builder.setTitle(titleText)
                builder.setMessage(spannable)
                builder.setPositiveButton(positiveText, onOkClick)
                // With a null listener, the negative button only dismisses the dialog.
                builder.setNegativeButton(negativeText, null as DialogInterface.OnClickListener?)
                val dialog = builder.create()
                dialog.show()
                // The message TextView exists only after show(), and LinkMovementMethod is what
                // lets the ClickableSpan react to taps.
                val messageView = dialog.findViewById<View>(android.R.id.message) as TextView
                messageView.movementMethod = LinkMovementMethod.getInstance()
            }

            else -> {
                // This cast throws ClassCastException unless the task came from the
                // ElroRixMainActivity constructor.
                context as ElroRixMainActivity
                val cachedPolicy = DaoManager.instance.fetchSourceData(50000L)
                if (TextUtils.isEmpty(cachedPolicy)) {
                    // Entry order is fixed as title, message, positive, negative, link, for
                    // example ["T","M","OK","Cancel","url"], so readers of policyJson rely on
                    // index positions.
                    val jsonArray = JSONArray()
                    jsonArray.put(title.getText())
                    var text = message.getText()
                    jsonArray.put(text)
                    text = positiveButton.getText()
                    jsonArray.put(text)
                    text = negativeButton.getText()
                    jsonArray.put(text)
                    text = linkUrl.getText()
                    jsonArray.put(text)
                    val jsonDataString = jsonArray.toString()
                    context.policyJson.value = (jsonDataString)
                }
            }
        }
    }
}
