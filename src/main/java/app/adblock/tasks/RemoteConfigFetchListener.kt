/*
 * Reacts to a completed Remote Config fetch; a failed task does nothing. On success it reads all
 * values and copies android_redirect_url into the "block_sp" preferences when present. It then
 * compares android_latest_version with the fixed version code 175 to decide between an update
 * prompt and an up-to-date message. When showPolicy is false and no newer version exists, it may
 * submit a PolicyDialogTask to the application executor. Mode 0 drives MainActivity through
 * DialogUtils and uses locale-suffixed keys, while mode 1 uses the unsuffixed keys.
 */
package app.adblock.tasks

import android.content.Context.MODE_PRIVATE
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dialogs.DialogUtils
import java.util.Objects
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.main.MainActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import remoteconfig.RemoteConfig
import app.resources.StringResourceIds

/**
 * Handles a finished Remote Config fetch: stores the redirect URL and shows
 * the update or policy prompts.
 */
class RemoteConfigFetchListener private constructor(
    val mode: Int,
    val remoteConfig: RemoteConfig,
    val activity: ComponentActivity,
    val showPolicy: Boolean
) : OnCompleteListener<Any?> {

    /**
     * The MainActivity form always selects mode 0.
     */
    constructor(activity: MainActivity, remoteConfig: RemoteConfig, showPolicy: Boolean)
        : this(0, remoteConfig, activity, showPolicy)

    /**
     * Mode 1 drives ElroRixMainActivity through its setters and policyJson.
     */
    constructor(remoteConfig: RemoteConfig, activity: ElroRixMainActivity, showPolicy: Boolean)
        : this(1, remoteConfig, activity, showPolicy)

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {
                val activity = activity as MainActivity
                // A failed fetch ends here, with no preference write and no prompt.
                if (task.isSuccessful) {
                    val url = Objects.toString(task.result)
                    val values = remoteConfig.getAll()
                    val valueRedirectUrl = values["android_redirect_url"]
                    // The stored redirect URL is overwritten only when the key exists, so a
                    // missing key leaves any earlier value in place.
                    if (valueRedirectUrl != null) {
                        val redirectUrl = valueRedirectUrl.getText()
                        activity.getSharedPreferences("block_sp", MODE_PRIVATE)
                            .edit()
                            .putString("redirect_url", redirectUrl)
                            .apply()
                    }
                    // The locale selects which localized keys are read: Japanese uses the base
                    // names, and every other locale appends "_en".
                    val isJpLocale = activity.isJapaneseLocale()
                    val valueVersionLatest = values["android_latest_version"]

                    // For example, a Japanese locale reads "android_message_check_latest_default",
                    // and any other locale reads "android_message_check_latest_default_en". The
                    // link, switch and latest-version keys have no suffix.
                    val keyName00 = "android_message_check_latest_default" + if (isJpLocale) "" else "_en"
                    val keyValue00 = values[keyName00]

                    val keyName01 = "android_message_check_download_default" + if (isJpLocale) "" else "_en"
                    val keyValue01 = values[keyName01]
                    val valueDialogSwitch = values["policy_dialog_switch"]

                    val keyName02 = "policy_dialog_title" + if (isJpLocale) "" else "_en"
                    val keyValue02 = values[keyName02]

                    val keyName03 = "policy_dialog_detail" + if (isJpLocale) "" else "_en"
                    val keyValue03 = values[keyName03]
                    val keyValue04 = values["policy_dialog_link"]

                    val keyName05 = "policy_dialog_button_ok" + if (isJpLocale) "" else "_en"
                    val valueButtonOk = values[keyName05]

                    val keyName06 = "policy_dialog_button_cancel" + if (isJpLocale) "" else "_en"
                    val valueButtonCancel = values[keyName06]

                    // If the latest version or either version message is missing, no prompt of any
                    // kind appears, and that includes the policy dialog.
                    if (valueVersionLatest != null && keyValue00 != null && keyValue01 != null) {
                        // toInt keeps only the low 32 bits of the long, so a remote version is
                        // compared as an Int against 175.
                        val newestVersion = valueVersionLatest.toLong().toInt()
                        // Only a remote version strictly greater than 175 counts as newer. For
                        // example, 176 triggers the download prompt, while 175 or lower counts as
                        // up to date.
                        val currentVersionCode = 175
                        if (showPolicy) {
                            if (newestVersion > currentVersionCode) {
                                // replace substitutes every "%s", so "Version %s is out" becomes
                                // "Version 1.11.12 is out".
                                val download = keyValue01.getText()
                                val newestVersionName = "1.11.12"
                                // The fetch can complete after the activity has been destroyed,
                                // and showing a dialog on a destroyed activity fails, so the
                                // prompt is skipped then.
                                if (!activity.isDestroyed) {
                                    DialogUtils.showDialog(
                                        activity,
                                        download.replace("%s", newestVersionName),
                                        StringResourceIds.button_download,
                                        MainDialogClickListener(activity, 0)
                                    )
                                }
                            }
                            else {
                                // The "%s" placeholder becomes "1.11.12(175)", the version name
                                // followed by the code in parentheses.
                                val latest = keyValue00.getText()
                                val currentVersionName =  "1.11.12"
                                DialogUtils.showMessage(
                                    activity,
                                    latest.replace("%s", "$currentVersionName($currentVersionCode)")
                                )
                            }
                        }
                        else {
                            // Without showPolicy, a pending update takes precedence, and the
                            // policy branch is reached only when no newer version exists.
                            if (newestVersion > currentVersionCode) {
                                val download = keyValue01.getText()
                                val newestVersionName = "1.11.12"
                                if (!activity.isDestroyed) {
                                    DialogUtils.showDialog(
                                        activity,
                                        download.replace("%s", newestVersionName),
                                        StringResourceIds.button_download,
                                        MainDialogClickListener(activity, 0)
                                    )
                                }
                            }
                            else if (valueDialogSwitch != null
                                && keyValue02 != null
                                && keyValue03 != null
                                && keyValue04 != null
                                && valueButtonOk != null
                                && valueButtonCancel != null) {
                                // When the switch value is false, no policy task is queued even if
                                // all texts are present.
                                val icanShow = valueDialogSwitch.toBoolean()
                                if (icanShow) {
                                    val preferences = activity.getSharedPreferences("block_sp", MODE_PRIVATE)
                                    // The default is true, so the dialog stays allowed until
                                    // something writes false under this key.
                                    val showDialog = preferences.getBoolean("show_policy_dialog", true)
                                    if (showDialog) {
                                        // The task is queued rather than run here because mode 0
                                        // reads the database first and then posts the dialog work
                                        // to the UI thread. The arguments follow the title,
                                        // message, OK, cancel, link order.
                                        val handler = MainApplication.instance.executor
                                        handler.execute(
                                            PolicyDialogTask(
                                                activity,
                                                keyValue02,
                                                keyValue03,
                                                valueButtonOk,
                                                valueButtonCancel,
                                                keyValue04,
                                                0
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Mode 1 follows the same success-only flow but reports through
                // ElroRixMainActivity.
                if (task.isSuccessful) {
                    val url = Objects.toString(task.result)
                    val values = remoteConfig.getAll()
                    val valueRedirectUrl = values["android_redirect_url"]
                    val activity = activity as ElroRixMainActivity
                    if (valueRedirectUrl != null) {
                        val redirectUrl = valueRedirectUrl.getText()
                        activity.getSharedPreferences("block_sp", MODE_PRIVATE)
                            .edit()
                            .putString("redirect_url", redirectUrl)
                            .apply()
                    }

                    val valueVersionLatest = values["android_latest_version"]

                    // Mode 1 reads only the unsuffixed keys, whatever the locale.
                    val keyName00 = "android_message_check_latest_default"
                    val keyValue00 = values[keyName00]

                    val keyName01 = "android_message_check_download_default"
                    val keyValue01 = values[keyName01]
                    val valueDialogSwitch = values["policy_dialog_switch"]
                    val keyValue02 = values["policy_dialog_title"]
                    val keyValue03 = values["policy_dialog_detail"]
                    val keyValue04 = values["policy_dialog_link"]
                    val valueButtonOk = values["policy_dialog_button_ok"]
                    val valueButtonCancel = values["policy_dialog_button_cancel"]
                    if (valueVersionLatest != null && keyValue00 != null && keyValue01 != null) {
                        val newestVersion = valueVersionLatest.toLong().toInt()
                        val currentVersionCode = 175
                        if (showPolicy) {
                            if (newestVersion > currentVersionCode) {
                                // The download text goes to setVersionText unchanged, without "%s"
                                // replacement.
                                activity.setVersionText(keyValue01.getText())
                            }
                            else {
                                val latest = keyValue00.getText()
                                val currentVersionName =  "1.11.12"
                                // Here setInputText receives the latest message with "%s" replaced
                                // by "1.11.12(175)".
                                activity.setInputText(
                                    latest.replace("%s", "$currentVersionName($currentVersionCode)")
                                )
                            }
                        }
                        else {
                            if (newestVersion > currentVersionCode) {
                                activity.setVersionText(keyValue01.getText())
                            }
                            else {
                                if (valueDialogSwitch != null
                                    && keyValue02 != null
                                    && keyValue03 != null
                                    && keyValue04 != null
                                    && valueButtonOk != null
                                    && valueButtonCancel != null) {
                                    val icanShow = valueDialogSwitch.toBoolean()
                                    if (icanShow) {
                                        val preferences = activity.getSharedPreferences("block_sp", MODE_PRIVATE)
                                        val showDialog = preferences.getBoolean("show_policy_dialog", true)
                                        if (showDialog) {
                                            val handler = MainApplication.instance.executor
                                            // The ElroRixMainActivity constructor fixes mode 2, so
                                            // the queued task checks the database and fills
                                            // policyJson on the executor instead of showing a
                                            // dialog.
                                            handler.execute(
                                                PolicyDialogTask(
                                                    keyValue02,
                                                    keyValue03,
                                                    valueButtonOk,
                                                    valueButtonCancel,
                                                    keyValue04,
                                                    activity
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
